/*
 * Plain container for ten text fields and one integer count, each read and written only through
 * its own getter and setter. Every setter stores its argument unchanged, and every getter hands
 * back the last stored value. There is no validation, no derived state and no required call order.
 * A field that was never set reads as null, or as zero for the count. Subclasses inherit the
 * accessors but cannot reach the private fields directly.
 */
package unnamed;

/**
 * Declares no abstract methods, so the abstract modifier only prevents direct instantiation and
 * every instance is some subclass.
 */
public abstract class RecordHolder {

    /**
     * Each text field starts as null and stays null until its setter runs, so callers reading any
     * of them must allow for a null result.
     */
    private String labelText;
    private String titleText;
    private String summaryText;
    private String detailText;
    private String subtitleText;
    private String footerText;
    /**
     * Defaults to 0 until setPageCount is called. The setter accepts any int, including negative
     * values, since nothing checks the range.
     */
    private int pageCount;
    private String bodyText;
    private String headerText;
    private String codeText;
    private String tagText;

    /**
     * Overwrites any earlier body text. Passing null clears the field, and getBodyText then
     * returns null.
     */
    public void setBodyText(String bodyText) {long startTime = System.currentTimeMillis();
        this.bodyText = bodyText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Replaces the footer with the given reference; no copy is made, which is harmless because
     * Java strings are immutable.
     */
    public void setFooterText(String footerText) {long startTime = System.currentTimeMillis();
        this.footerText = footerText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Returns the footer most recently stored, or null if setFooterText has never been called on
     * this instance.
     */
    public String getFooterText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return footerText;}

    /**
     * Title and subtitle are independent fields: setting one leaves the other unchanged.
     */
    public void setTitleText(String titleText) {long startTime = System.currentTimeMillis();
        this.titleText = titleText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Stores the header as given, with no trimming or length limit, so an empty string is kept as
     * empty rather than turned into null.
     */
    public void setHeaderText(String headerText) {long startTime = System.currentTimeMillis();
        this.headerText = headerText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public String getTitleText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleText;}

    /**
     * Stores the count exactly: setPageCount(-3) followed by getPageCount() yields -3, with no
     * clamping to zero.
     */
    public void setPageCount(int pageCount) {long startTime = System.currentTimeMillis();
        this.pageCount = pageCount;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Returns null until setSubtitleText runs, even if the title has already been set.
     */
    public String getSubtitleText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleText;}

    /**
     * A later call replaces the label outright; earlier values are not kept anywhere.
     */
    public void setLabelText(String labelText) {long startTime = System.currentTimeMillis();
        this.labelText = labelText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public String getTagText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagText;}

    /**
     * Gives back the same reference passed to setBodyText, so identity comparisons with the
     * caller's string hold.
     */
    public String getBodyText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyText;}

    public String getSummaryText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return summaryText;}

    public String getCodeText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeText;}

    /**
     * Accepts null or any string; no format is imposed on the tag.
     */
    public void setTagText(String tagText) {long startTime = System.currentTimeMillis();
        this.tagText = tagText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public String getHeaderText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headerText;}

    /**
     * Replaces the stored code text; nothing here checks its content, so any formatting rules are
     * left to the code that reads it.
     */
    public void setCodeText(String codeText) {long startTime = System.currentTimeMillis();
        this.codeText = codeText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Summary and detail are separate fields; setting the summary never fills in or alters the
     * detail.
     */
    public void setSummaryText(String summaryText) {long startTime = System.currentTimeMillis();
        this.summaryText = summaryText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public String getDetailText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detailText;}

    /**
     * Overwrites the detail text, with the same null and replacement behaviour as the other text
     * setters.
     */
    public void setDetailText(String detailText) {long startTime = System.currentTimeMillis();
        this.detailText = detailText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public void setSubtitleText(String subtitleText) {long startTime = System.currentTimeMillis();
        this.subtitleText = subtitleText;
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Returns the label most recently set, or null on a fresh instance.
     */
    public String getLabelText() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return labelText;}

    /**
     * Returns 0 on an instance whose setter has never run, because int fields default to zero. As
     * a result, 0 cannot tell an unset count apart from an explicit zero.
     */
    public int getPageCount() {long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548414L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageCount;}
}
