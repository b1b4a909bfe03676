/*
 * Holds a mutable tree of plain data: a Document keeps two lists of Section, each Section keeps a
 * list of Layout, and each Layout keeps a list of Measure plus a list of string labels. Every
 * class has getters and setters that store and hand back the given references directly. Each class
 * builds value equality and hashing from its fields, so comparing two Documents descends through
 * Sections, Layouts and Measures by way of each list's element-wise equals. Every method also
 * reads the clock before and after its work and prints the elapsed milliseconds only when they
 * exceed a fixed constant, and no returned value depends on that check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; non-final, so its equals relies on canEqual to keep equality symmetric if a
 * subclass overrides canEqual.
 */
public class Document {
    /**
     * Set only through setPages and stored by reference, so later changes the caller makes to the
     * passed list show up here and in hashCode; may be null until set.
     */
    private ArrayList<Section> pages;
    /**
     * Same ownership rules as pages; it takes part in equals and hashCode after pages.
     */
    private ArrayList<Section> items;

    public static final int DEFAULT_SIZE = 2;
    public static final int GROWTH_FACTOR = 5;

    /**
     * Returns the stored list itself rather than a copy, so mutating the result changes this
     * Document and can move it to a different hash bucket if it sits in a hash-based collection.
     */
    public ArrayList<Section> getItems() {
        // Start of the timing pattern used by every method in this file: the elapsed wall-clock
        // difference is printed only above the constant, and a clock that steps backwards gives a
        // negative difference that is not printed.
        long i = System.currentTimeMillis();
        ArrayList<Section> items = this.items;
        long j = System.currentTimeMillis() - i;
        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Returns the stored pages list by reference, or null if setPages was never called.
     */
    public ArrayList<Section> getPages() {
        long i = System.currentTimeMillis();
        ArrayList<Section> pages = this.pages;
        long j = System.currentTimeMillis() - i;
        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pages;
    }

    /**
     * Equality checks run in a fixed order: identity, type, the other side's canEqual, then pages
     * and items, returning false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        final long i = System.currentTimeMillis();
        // Same reference short-circuits to true without touching the lists, which also covers a
        // Document whose lists contain itself.
        if (o ==  this) {
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Rejects null as well, since instanceof is false for null.
        if (!(o instanceof Document)) {
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Document map = (Document) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // cannot be equal to a plain Document in either direction.
        if (!map.canEqual(this)) {
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final ArrayList<Section> pages = this.getPages();
        final ArrayList<Section> other = map.getPages();
        // Null-safe comparison: two null lists count as equal, one null and one non-null as
        // different, otherwise ArrayList.equals compares element by element in order using
        // Section.equals.
        if ((pages == null) ? (other != null) : !pages.equals(other)) {
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final ArrayList<Section> items = this.getItems();
        final ArrayList<Section> other2 = map.getItems();
        // Same null-safe rule for items; pages is checked first, so a pages mismatch returns
        // before items is read.
        if ((items == null) ? (other2 != null) : !items.equals(other2)) {
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final long j = System.currentTimeMillis() - i;

        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Combines the same fields equals uses, so equal Documents give equal hashes as long as
     * neither is mutated between calls.
     */
    @Override
    public int hashCode() {
        final long i = System.currentTimeMillis();
        final ArrayList<Section> pages = this.getPages();
        // Seeds with 1, multiplies by 59 and uses 43 for a null list; with both lists null, n is
        // 1*59+43 = 102.
        final int n = 1 * 59 + ((pages == null) ? 43 : pages.hashCode());
        final ArrayList<Section> items = this.getItems();
        // Continuing the null example, n2 = 102*59+43 = 6061; int arithmetic wraps silently on
        // overflow, which is harmless for a hash.
        final int n2 = n * 59 + ((items == null) ? 43 : items.hashCode());
        final long j = System.currentTimeMillis() - i;
        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n2;
    }

    /**
     * True for any Document instance, including subclasses; null gives false.
     */
    public boolean canEqual(final Object o) {
        final long i = System.currentTimeMillis();
        final boolean instance = o instanceof Document;
        final long j = System.currentTimeMillis() - i;

        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setItems(final ArrayList<Section> items) {
        final long i = System.currentTimeMillis();
        this.items = items;
        final long j = System.currentTimeMillis() - i;

        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setPages(final ArrayList<Section> pages) {
        final long i = System.currentTimeMillis();
        this.pages = pages;
        final long j = System.currentTimeMillis() - i;

        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the text as decoded separator strings interleaved with pages then items; the lists
     * print through ArrayList.toString, which calls Section.toString on each element, and a null
     * list prints as "null".
     */
    @Override
    public String toString() {
        final long i = System.currentTimeMillis();
        final String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPages() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getItems() + StringDecoder.decode(new byte[]{}, new byte[]{});
        final long j = System.currentTimeMillis() - i;

        if (j > 1702374548281L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Final leaf-level container of numeric settings plus Measure and label lists; being final,
     * equals needs only an instanceof check and has no canEqual.
     */
    public static final class Layout {
        /**
         * The three ints default to 0, so a fresh Layout equals another fresh Layout.
         */
        private int margin;
        private int columns;
        private int rows;
        /**
         * Stored by reference through setMeasures; compared with ArrayList.equals, which uses
         * Measure.equals for each element.
         */
        private ArrayList<Measure> measures;
        /**
         * Typed as the List interface, so any List implementation can be stored; equals and
         * hashCode rely on that implementation's own equals and hashCode.
         */
        private List<String> labels;

        /**
         * Returns the stored measures list itself, or null if never set.
         */
        public ArrayList<Measure> getMeasures() {
            long i = System.currentTimeMillis();
            ArrayList<Measure> measures = this.measures;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return measures;
        }

        /**
         * Returns the stored labels list itself, or null if never set.
         */
        public List<String> getLabels() {
            long i = System.currentTimeMillis();
            List<String> labels = this.labels;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return labels;
        }

        /**
         * Stores the reference as given, with no copy or null check.
         */
        public void setLabels(final List<String> labels) {
            final long i = System.currentTimeMillis();
            this.labels = labels;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares in order margin, columns, rows, measures, labels, so the cheap int checks
         * reject mismatches before any list is walked.
         */
        @Override
        public boolean equals(final Object o) {
            final long i = System.currentTimeMillis();
            if (o == this) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Null and non-Layout objects give false; no canEqual step is needed because the class
            // is final.
            if (!(o instanceof Layout)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Layout layout = (Layout) o;
            // The int fields are read through getters on both sides, so both run the same clock
            // check but the values compared are the raw fields.
            if (this.getMargin() != layout.getMargin()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getColumns() != layout.getColumns()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getRows() != layout.getRows()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final ArrayList<Measure> measures = this.getMeasures();
            final ArrayList<Measure> other = layout.getMeasures();
            // Null-safe list comparison: both null are equal, exactly one null is unequal,
            // otherwise element-wise Measure.equals in list order.
            if ((measures == null) ? (other != null) : !measures.equals(other)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final List<String> labels = this.getLabels();
            final List<String> other2 = layout.getLabels();
            // Labels use the same null-safe rule, and order within the list matters.
            if ((labels == null) ? (other2 != null) : !labels.equals(other2)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Folds fields in the same order equals checks them, multiplying by 59 at each step and
         * adding 43 for a null list.
         */
        @Override
        public int hashCode() {
            final long i = System.currentTimeMillis();
            // With margin 1, columns 2, rows 3: ((59+1)*59+2)*59+3 = 208981.
            final int n = ((1 * 59 + this.getMargin()) * 59 + this.getColumns()) * 59 + this.getRows();
            final ArrayList<Measure> measures = this.getMeasures();
            // Continuing that example with null measures: 208981*59+43 = 12329922.
            final int n2 = n * 59 + ((measures == null) ? 43 : measures.hashCode());
            final List<String> labels = this.getLabels();
            // And with null labels: 12329922*59+43 = 727465441, still within int range; larger
            // inputs simply wrap.
            final int n3 = n2 * 59 + ((labels == null) ? 43 : labels.hashCode());
            final long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n3;
        }

        /**
         * Returns the raw margin field; no range is enforced, so negative values are kept as set.
         */
        public int getMargin() {
            long i = System.currentTimeMillis();
            int margin = this.margin;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return margin;
        }

        public int getRows() {
            long i = System.currentTimeMillis();
            int rows = this.rows;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rows;
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setMargin(final int margin) {
            final long i = System.currentTimeMillis();
            this.margin = margin;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setColumns(final int columns) {
            final long i = System.currentTimeMillis();
            this.columns = columns;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stores the reference as given, so the caller and this Layout share one list.
         */
        public void setMeasures(final ArrayList<Measure> measures) {
            final long i = System.currentTimeMillis();
            this.measures = measures;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setRows(final int rows) {
            final long i = System.currentTimeMillis();
            this.rows = rows;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getColumns() {
            long i = System.currentTimeMillis();
            int columns = this.columns;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return columns;
        }

        /**
         * Joins margin, columns, rows, measures and labels in that order between decoded
         * separators; nested Measures print through Measure.toString.
         */
        @Override
        public String toString() {
            final long i = System.currentTimeMillis();
            final String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMargin() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getColumns() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRows() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMeasures() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabels() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }

    /**
     * Final node holding a title, a level, its Layouts and a footer; like Layout it needs no
     * canEqual because it cannot be subclassed.
     */
    public static final class Section {
        private String title;
        /**
         * Defaults to 0; compared first in equals because an int check is the cheapest.
         */
        private int level;
        /**
         * Stored by reference through setLayouts and compared element-wise with Layout.equals.
         */
        private ArrayList<Layout> layouts;
        /**
         * May be null; null footers on both sides compare as equal.
         */
        private String footer;

        /**
         * Returns the stored title reference, or null if never set.
         */
        public String getTitle() {
            long i = System.currentTimeMillis();
            String title = this.title;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return title;
        }

        public int getLevel() {
            long i = System.currentTimeMillis();
            int level = this.level;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return level;
        }

        /**
         * Stores the reference as given, with no null check.
         */
        public void setTitle(final String title) {
            final long i = System.currentTimeMillis();
            this.title = title;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares level, then layouts, then title, then footer; this order differs from field
         * declaration order but not from hashCode's order.
         */
        @Override
        public boolean equals(final Object o) {
            final long i = System.currentTimeMillis();
            if (o == this) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Null and non-Section objects give false.
            if (!(o instanceof Section)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Section section = (Section) o;
            if (this.getLevel() != section.getLevel()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Walking the layouts list can descend into every Layout and Measure below it, so this
            // is the costly step and comes before the string checks.
            final ArrayList<Layout> layouts = this.getLayouts();
            final ArrayList<Layout> other = section.getLayouts();
            if ((layouts == null) ? (other != null) : !layouts.equals(other)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final String title = this.getTitle();
            final String other2 = section.getTitle();
            // Titles use String.equals, which is case-sensitive; both null count as equal.
            if ((title == null) ? (other2 != null) : !title.equals(other2)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final String footer = this.getFooter();
            final String other3 = section.getFooter();
            // Same null-safe, case-sensitive rule for the footer.
            if ((footer == null) ? (other3 != null) : !footer.equals(other3)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548280L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Mixes level, layouts, title and footer with multiplier 59 and 43 for each null
         * reference; with level 0 and all references null the result is ((59*59+43)*59+43)*59+43 =
         * 12374695.
         */
        @Override
        public int hashCode() {
            final long i = System.currentTimeMillis();
            final int n = 1 * 59 + this.getLevel();
            final ArrayList<Layout> layouts = this.getLayouts();
            final int n2 = n * 59 + ((layouts == null) ? 43 : layouts.hashCode());
            final String title = this.getTitle();
            final int n3 = n2 * 59 + ((title == null) ? 43 : title.hashCode());
            final String footer = this.getFooter();
            final int n4 = n3 * 59 + ((footer == null) ? 43 : footer.hashCode());
            final long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n4;
        }

        /**
         * Returns the stored list itself, so adding a Layout through it changes this Section's
         * equality and hash.
         */
        public ArrayList<Layout> getLayouts() {
            long i = System.currentTimeMillis();
            ArrayList<Layout> layouts = this.layouts;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return layouts;
        }

        /**
         * Stores the reference as given, so the caller and this Section share one list.
         */
        public void setLayouts(final ArrayList<Layout> layouts) {
            final long i = System.currentTimeMillis();
            this.layouts = layouts;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any int; no range is enforced.
         */
        public void setLevel(final int level) {
            final long i = System.currentTimeMillis();
            this.level = level;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stores the reference as given, with no null check.
         */
        public void setFooter(final String footer) {
            final long i = System.currentTimeMillis();
            this.footer = footer;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the stored footer, or null if never set.
         */
        public String getFooter() {
            long i = System.currentTimeMillis();
            String footer = this.footer;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return footer;
        }

        /**
         * Prints layouts first, then title, level and footer, between decoded separators; this
         * differs from the field order used by equals.
         */
        @Override
        public String toString() {
            final long i = System.currentTimeMillis();
            final String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLayouts() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getFooter() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548280L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }

    /**
     * Non-final numeric leaf, so equals pairs the instanceof test with canEqual to stay symmetric
     * if a subclass overrides canEqual.
     */
    public static class Measure {
        private int height;
        private int width;
        /**
         * The only floating-point field; equals and hashCode treat it by its bit pattern, not by
         * ==.
         */
        private double weight;
        private int depth;

        /**
         * Returns the raw width field; no range is enforced.
         */
        public int getWidth() {
            long i = System.currentTimeMillis();
            int width = this.width;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width;
        }

        /**
         * Returns the raw height field; no range is enforced.
         */
        public int getHeight() {
            long i = System.currentTimeMillis();
            int height = this.height;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }

        public void setWidth(final int width) {
            final long i = System.currentTimeMillis();
            this.width = width;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Checks identity, type and canEqual, then height, width, weight and depth, returning
         * false at the first difference.
         */
        @Override
        public boolean equals(final Object o) {
            final long i = System.currentTimeMillis();
            if (o == this) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Measure)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Measure measure = (Measure) o;
            // Lets the other object refuse equality; a subclass that narrows canEqual cannot be
            // equal to a plain Measure in either direction.
            if (!measure.canEqual(this)) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getHeight() != measure.getHeight()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getWidth() != measure.getWidth()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with hashCode's bit-based mix.
            if (Double.compare(this.getWeight(), measure.getWeight()) != 0) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Depth is compared last; all four fields must match for true.
            if (this.getDepth() != measure.getDepth()) {
                final long j = System.currentTimeMillis() - i;

                if (j > 1702374548281L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Uses the same fields and order as equals, so equal Measures give equal hashes.
         */
        @Override
        public int hashCode() {
            final long i = System.currentTimeMillis();
            // With height 2 and width 3: (59+2)*59+3 = 3602.
            final int n = (1 * 59 + this.getHeight()) * 59 + this.getWidth();
            final long doubleToLongBits = Double.doubleToLongBits(this.getWeight());
            // Folds the 64-bit pattern into an int by XORing its high and low halves; weight 0.0
            // has all-zero bits and adds 0, so n2 = 3602*59 = 212518 in that example.
            final int n2 = n * 59 + (int) (doubleToLongBits ^ doubleToLongBits >>> 32);
            // With depth 4, 212518*59+4 = 12538566.
            final int n3 = n2 * 59 + this.getDepth();
            final long j = System.currentTimeMillis() - i;
            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n3;
        }

        /**
         * True for any Measure instance, including subclasses; null gives false.
         */
        public boolean canEqual(final Object o) {
            final long i = System.currentTimeMillis();
            final boolean instance = o instanceof Measure;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }

        /**
         * Returns the raw weight, which may be NaN or infinite since setWeight accepts any double.
         */
        public double getWeight() {
            long i = System.currentTimeMillis();
            double weight = this.weight;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return weight;
        }

        public void setHeight(final int height) {
            final long i = System.currentTimeMillis();
            this.height = height;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any double, including NaN and negative zero, which equals and hashCode treat as
         * distinct bit patterns.
         */
        public void setWeight(final double weight) {
            final long i = System.currentTimeMillis();
            this.weight = weight;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setDepth(final int depth) {
            final long i = System.currentTimeMillis();
            this.depth = depth;
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getDepth() {
            long i = System.currentTimeMillis();
            int depth = this.depth;
            long j = System.currentTimeMillis() - i;
            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return depth;
        }

        /**
         * Joins height, width, weight and depth in that order between decoded separators; weight
         * prints through Java's default double formatting.
         */
        @Override
        public String toString() {
            final long i = System.currentTimeMillis();
            final String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long j = System.currentTimeMillis() - i;

            if (j > 1702374548281L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }
}
