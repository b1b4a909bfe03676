/*
 * Holds a page count and a title, each reachable through two setter names: setCode writes the same
 * field as setPages, and setMessage the same field as setTitle, so whichever of a pair runs last
 * wins. The no-argument constructor leaves the count at 0 and the title null, while the
 * two-argument one sets both. toString joins a decoded prefix, the count, a decoded separator and
 * the title, closing with a quote and a brace.
 */
package unnamed;

public class PageInfo {

    private int pages;
    private String title;

    public void setPages(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pages = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548434L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548434L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public PageInfo() {
    }

    public PageInfo(int i, String str) {
        this.pages = i;
        this.title = str;
    }

    public int getPages() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.pages;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548434L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return i;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // String.valueOf turns a null title into the text null instead of throwing, so toString
        // also works on a default-constructed object.
        String concat = StringDecoder.decode(new byte[] {}, new byte[] {}).concat(String.valueOf(this.pages))
                .concat(StringDecoder.decode(new byte[] {}, new byte[] {})).concat(String.valueOf(this.title))
                .concat("'}");
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548434L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return concat;
    }

    public void setTitle(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.title = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548434L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes the pages field, the same one setPages and getPages use; setMessage below likewise
     * writes title.
     */
    public void setCode(int code) {
        this.pages = code;
    }

    public void setMessage(String message) {
        this.title = message;
    }
}
