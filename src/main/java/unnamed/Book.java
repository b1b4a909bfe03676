/*
 * Holds a book's catalogue data as a mutable bean whose fields are set and read one at a time,
 * with a nested Edition value grouping printing details. Book and Edition each define value
 * equality over all of their fields, and each builds hashCode from those same fields so that equal
 * objects hash alike. toString puts each field after a label produced by StringDecoder.decode.
 * Every method records System.currentTimeMillis() on entry and computes its result. It then prints
 * the elapsed milliseconds with a decoded message if they exceed a fixed constant, and returns the
 * stored result. No call order is required, and fields never set keep their Java defaults.
 */
package unnamed;

/**
 * No constructor is declared, so the implicit public no-argument one is used and every field
 * starts at null, 0 or false until its setter runs.
 */
public class Book {
//  Book variables
    private String title;
    private String author;
    private String description;
    /**
     * Stays 0 until setPages is called, which is exactly the case hasNoPages reports.
     */
    private int pages;
    private String publisher;
    private String isbn;
    /**
     * Held by reference, so changing the Edition after setEdition also changes how this Book
     * compares and hashes.
     */
    private Edition edition;
    private String language;
    /**
     * Any int is accepted, including 0 and negatives; equals and hashCode use the raw value.
     */
    private int year;
    /**
     * The explicit false matches the default; it matters because hashCode maps false to 97 and
     * true to 79.
     */
    private boolean available = false;

    /**
     * Returns true only when pages is exactly 0, so a negative page count set through setPages
     * gives false.
     */
    public boolean hasNoPages() {
        // Start of the timing wrapper shared by every method: the wall-clock time is read before
        // the real work so the difference below covers only that work.
        long curMl = System.currentTimeMillis();

        // The result is stored before the timing check, so the printed message cannot change what
        // the method returns.
        boolean answer = pages == 0;

        // The wall clock can be adjusted between the two reads, so the difference can be negative
        // or unexpectedly large; it is only compared and printed, never used in the result.
        long difMl = System.currentTimeMillis() - curMl;
        // Elapsed milliseconds are compared to a fixed long constant; only when it is exceeded
        // does the method print the difference followed by the decoded message, and in every case
        // it then continues normally.
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Stores the value as given, null included, with no check; author takes part in equals and
     * hashCode, so changing it while the Book sits in a HashSet or is a HashMap key leaves it
     * stored under its old hash.
     */
    public void setAuthor(String author) {
        long curMl = System.currentTimeMillis();

        this.author = author;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Returns the stored title as is, possibly null; equals and hashCode read it through this
     * getter.
     */
    public String getTitle() {
        long curMl = System.currentTimeMillis();

        String answer = title;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Accepts null or an empty string; either one is compared and hashed like any other title.
     */
    public void setTitle(String title) {
        long curMl = System.currentTimeMillis();

        this.title = title;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Description is compared in full by equals, so two books differing only in description text
     * are not equal.
     */
    public void setDescription(String description) {
        long curMl = System.currentTimeMillis();

        this.description = description;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Used by equals and hashCode in place of direct field access, like the other getters.
     */
    public String getAuthor() {
        long curMl = System.currentTimeMillis();

        String answer = author;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * No range check; the year is compared numerically in equals and mixed directly into hashCode.
     */
    public void setYear(int year) {
        long curMl = System.currentTimeMillis();

        this.year = year;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Returns the raw page count; equals compares this value before any string field.
     */
    public int getPages() {
        long curMl = System.currentTimeMillis();

        int answer = pages;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Stored as an opaque string, so differing case or spelling of the same language makes two
     * books unequal.
     */
    public void setLanguage(String language) {
        long curMl = System.currentTimeMillis();

        this.language = language;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Compares in a fixed order: identity, type, canEqual, then the three primitives and last the
     * nullable fields, returning false at the first mismatch. Every field that hashCode uses is
     * checked here, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        long curMl = System.currentTimeMillis();

        // Same reference is equal at once, which also makes equals reflexive without reading any
        // field.
        if (o == this) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return true;
        }
        // A null argument fails instanceof as well, so equals(null) returns false here.
        if (!(o instanceof Book)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Book other = (Book) o;
        // The other object is asked whether it accepts this one; a subclass that overrides
        // canEqual to require its own type then refuses a plain Book, so a.equals(b) and
        // b.equals(a) agree.
        if (!other.canEqual(this)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        // Primitive fields are compared first because they are cheap and need no null handling.
        if (this.getPages() != other.getPages()) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        if (this.getYear() != other.getYear()) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        // Availability counts as part of identity, so toggling setAvailable makes a book unequal
        // to its former copy.
        if (this.isAvailable() != other.isAvailable()) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        // The same null-safe test repeats for each reference field: two nulls match, one null
        // fails, otherwise String.equals decides.
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Object this$author = this.getAuthor();
        final Object other$author = other.getAuthor();
        if (this$author == null ? other$author != null : !this$author.equals(other$author)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Object this$publisher = this.getPublisher();
        final Object other$publisher = other.getPublisher();
        if (this$publisher == null ? other$publisher != null : !this$publisher.equals(other$publisher)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Object this$isbn = this.getIsbn();
        final Object other$isbn = other.getIsbn();
        if (this$isbn == null ? other$isbn != null : !this$isbn.equals(other$isbn)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        final Object this$language = this.getLanguage();
        final Object other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !this$language.equals(other$language)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        // Edition is compared with Edition.equals, so two separate Edition objects with equal
        // contents count as the same edition.
        final Object this$edition = this.getEdition();
        final Object other$edition = other.getEdition();
        if (this$edition == null ? other$edition != null : !this$edition.equals(other$edition)) {
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return false;
        }
        // Reached only when every field above matched.
        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return true;
    }

    /**
     * Folds the fields into an int with the same 59-multiplier scheme as equals order. Example:
     * pages 2, year 5, available false gives 1*59+2=61, 61*59+5=3604, 3604*59+97=212733; each
     * later field multiplies by 59 again and adds its hash or 43.
     */
    @Override
    public int hashCode() {
        long curMl = System.currentTimeMillis();

        final int PRIME = 59;
        // Starting at 1 instead of 0 keeps a leading zero field from vanishing from the result.
        int result = 1;
        result = result * PRIME + this.getPages();
        result = result * PRIME + this.getYear();
        // Distinct constants for true and false keep availability influencing the hash without
        // using a boolean's own hashCode.
        result = result * PRIME + (this.isAvailable() ? 79 : 97);
        final Object $title = this.getTitle();
        // A null field adds 43, so null and a string whose hashCode happens to be 43 hash the
        // same; equals still tells them apart.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $author = this.getAuthor();
        result = result * PRIME + ($author == null ? 43 : $author.hashCode());
        final Object $publisher = this.getPublisher();
        result = result * PRIME + ($publisher == null ? 43 : $publisher.hashCode());
        final Object $isbn = this.getIsbn();
        result = result * PRIME + ($isbn == null ? 43 : $isbn.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $language = this.getLanguage();
        result = result * PRIME + ($language == null ? 43 : $language.hashCode());
        final Object $edition = this.getEdition();
        // Int arithmetic wraps on overflow, which is expected here; only consistency with equals
        // matters, not the magnitude.
        result = result * PRIME + ($edition == null ? 43 : $edition.hashCode());

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return result;
    }

    /**
     * Read by equals, hashCode and toString through this getter.
     */
    public boolean isAvailable() {
        long curMl = System.currentTimeMillis();

        boolean answer = available;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Public and non-final so a subclass can narrow it; Book itself accepts any Book, including
     * subclass instances.
     */
    public boolean canEqual(Object other) {
        long curMl = System.currentTimeMillis();

        boolean answer = other instanceof Book;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * ISBN is kept as an unvalidated string, so formatting differences such as hyphens make two
     * books unequal.
     */
    public String getIsbn() {
        long curMl = System.currentTimeMillis();

        String answer = this.isbn;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Returns null until setPublisher is called.
     */
    public String getPublisher() {
        long curMl = System.currentTimeMillis();

        String answer = this.publisher;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Keeps the caller's Edition object itself, so later edits to it through its setters show up
     * in this Book's equals, hashCode and toString.
     */
    public void setEdition(Edition edition) {
        long curMl = System.currentTimeMillis();

        this.edition = edition;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Returns the stored language string, possibly null.
     */
    public String getLanguage() {
        long curMl = System.currentTimeMillis();

        String answer = this.language;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * No format or checksum check is done on the value.
     */
    public void setIsbn(String isbn) {
        long curMl = System.currentTimeMillis();

        this.isbn = isbn;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * The only writer of available besides its initializer.
     */
    public void setAvailable(boolean available) {
        long curMl = System.currentTimeMillis();

        this.available = available;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Returns the full description string, used by equals, hashCode and toString.
     */
    public String getDescription() {
        long curMl = System.currentTimeMillis();

        String answer = this.description;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Any int is stored; passing 0 makes hasNoPages return true.
     */
    public void setPages(int pages) {
        long curMl = System.currentTimeMillis();

        this.pages = pages;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * Null is accepted; equals treats two null publishers as matching.
     */
    public void setPublisher(String publisher) {
        long curMl = System.currentTimeMillis();

        this.publisher = publisher;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
    }

    /**
     * May return null when setEdition was never called.
     */
    public Edition getEdition() {
        long curMl = System.currentTimeMillis();

        Edition answer = this.edition;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Returns the raw year, 0 if never set.
     */
    public int getYear() {
        long curMl = System.currentTimeMillis();

        int answer = this.year;

        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Builds one string from decoded labels and field values in this order: pages, title, author,
     * year, publisher, isbn, description, language, edition, available.
     */
    @Override
    public String toString() {
        long curMl = System.currentTimeMillis();

        // String concatenation turns null fields into the text null, and the edition part comes
        // from Edition.toString, so nested details appear inline.
        String answer = StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getPages() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getTitle() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getAuthor() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getYear() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getPublisher() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getIsbn() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getDescription() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getLanguage() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.getEdition() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + this.isAvailable() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            });

        // The timing check runs after the whole string is built, so it covers the decoding calls
        // as well.
        long difMl = System.currentTimeMillis() - curMl;
        if (difMl > 1702374548646L)
            System.out.println(difMl + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));

        return answer;
    }

    /**
     * Static, so it needs no enclosing Book; final, so its equals can rely on instanceof without a
     * canEqual step.
     */
    public static final class Edition {
        private String format;

        /**
         * Compared and hashed as a plain int; 0 until setRevision runs.
         */
        private int revision;

        private String note;

        private String binding;

        private String printer;

        private String editor;

        /**
         * Compared element by element by equals and hashCode rather than by array identity.
         */
        private String[] contributors;

        /**
         * Held as a string with no parsing, so equal dates written in different formats are
         * unequal.
         */
        private String releaseDate;

        /**
         * Null is stored as is; a null note matches only another null note.
         */
        public void setNote(final String note) {
            long curMl = System.currentTimeMillis();

            this.note = note;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Keeps the caller's array itself; later changes to its elements change this Edition's
         * equality and hash.
         */
        public void setContributors(final String[] contributors) {
            long curMl = System.currentTimeMillis();

            this.contributors = contributors;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Returns the stored editor, possibly null.
         */
        public String getEditor() {
            long curMl = System.currentTimeMillis();

            String answer = this.editor;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Binding is the first string field compared by equals and the first printed by toString.
         */
        public void setBinding(final String binding) {
            long curMl = System.currentTimeMillis();

            this.binding = binding;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Returns the stored printer, possibly null.
         */
        public String getPrinter() {
            long curMl = System.currentTimeMillis();

            String answer = this.printer;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * No validation; any string or null is kept.
         */
        public void setFormat(final String format) {
            long curMl = System.currentTimeMillis();

            this.format = format;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Read by equals, hashCode and toString through this getter.
         */
        public String getFormat() {
            long curMl = System.currentTimeMillis();

            String answer = this.format;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Checks identity, then type, then revision, then the six string fields, and compares
         * contributors last; the first mismatch returns false. No canEqual step is needed because
         * the class is final.
         */
        @Override
        public boolean equals(final Object o) {
            long curMl = System.currentTimeMillis();

            if (o == this) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return true;
            }
            // Also rejects null, since null is not an instance of Edition.
            if (!(o instanceof Edition)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            // The cast is safe because the instanceof test above has passed.
            final Edition other = (Edition) o;
            // The one primitive field is compared first, with no null handling needed.
            if (this.getRevision() != other.getRevision()) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$binding = this.getBinding();
            final Object other$binding = other.getBinding();
            // Null-safe comparison, repeated for each string field below: two nulls match, one
            // null fails.
            if (this$binding == null ? other$binding != null : !this$binding.equals(other$binding)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$format = this.getFormat();
            final Object other$format = other.getFormat();
            if (this$format == null ? other$format != null : !this$format.equals(other$format)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$releaseDate = this.getReleaseDate();
            final Object other$releaseDate = other.getReleaseDate();
            if (this$releaseDate == null ? other$releaseDate != null : !this$releaseDate.equals(other$releaseDate)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$printer = this.getPrinter();
            final Object other$printer = other.getPrinter();
            if (this$printer == null ? other$printer != null : !this$printer.equals(other$printer)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$editor = this.getEditor();
            final Object other$editor = other.getEditor();
            if (this$editor == null ? other$editor != null : !this$editor.equals(other$editor)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            final Object this$note = this.getNote();
            final Object other$note = other.getNote();
            if (this$note == null ? other$note != null : !this$note.equals(other$note)) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            // Arrays.deepEquals treats two null arrays as equal and compares elements with equals,
            // so two separate arrays with the same names in the same order match, but a different
            // order does not.
            if (!java.util.Arrays.deepEquals(this.getContributors(), other.getContributors())) {
                long difMl = System.currentTimeMillis() - curMl;
                if (difMl > 1702374548646L)
                    System.out.println(difMl + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                return false;
            }
            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return true;
        }

        /**
         * Same 59-multiplier fold as Book.hashCode over exactly the fields equals compares, so
         * equal editions always share a hash.
         */
        @Override
        public int hashCode() {
            long curMl = System.currentTimeMillis();

            final int PRIME = 59;
            int result = 1;
            // The revision enters first, as a plain int.
            result = result * PRIME + this.getRevision();
            final Object $binding = this.getBinding();
            result = result * PRIME + ($binding == null ? 43 : $binding.hashCode());
            final Object $format = this.getFormat();
            result = result * PRIME + ($format == null ? 43 : $format.hashCode());
            final Object $releaseDate = this.getReleaseDate();
            result = result * PRIME + ($releaseDate == null ? 43 : $releaseDate.hashCode());
            final Object $printer = this.getPrinter();
            result = result * PRIME + ($printer == null ? 43 : $printer.hashCode());
            final Object $editor = this.getEditor();
            result = result * PRIME + ($editor == null ? 43 : $editor.hashCode());
            final Object $note = this.getNote();
            result = result * PRIME + ($note == null ? 43 : $note.hashCode());
            // Arrays.deepHashCode depends on element contents and order, matching deepEquals
            // above; a null array contributes 0.
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getContributors());

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return result;
        }

        /**
         * Stored as given, null allowed.
         */
        public void setEditor(final String editor) {
            long curMl = System.currentTimeMillis();

            this.editor = editor;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Returns the release date string as stored.
         */
        public String getReleaseDate() {
            long curMl = System.currentTimeMillis();

            String answer = this.releaseDate;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Returns the stored binding, possibly null.
         */
        public String getBinding() {
            long curMl = System.currentTimeMillis();

            String answer = this.binding;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Returns the stored array itself, so a caller that edits it also changes this Edition.
         */
        public String[] getContributors() {
            long curMl = System.currentTimeMillis();

            String[] answer = this.contributors;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Accepts any string, since no date parsing is done.
         */
        public void setReleaseDate(final String releaseDate) {
            long curMl = System.currentTimeMillis();

            this.releaseDate = releaseDate;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Any int is accepted, including negatives.
         */
        public void setRevision(final int revision) {
            long curMl = System.currentTimeMillis();

            this.revision = revision;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Read by equals and hashCode through this getter.
         */
        public int getRevision() {
            long curMl = System.currentTimeMillis();

            int answer = this.revision;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Null is stored as is.
         */
        public void setPrinter(final String printer) {
            long curMl = System.currentTimeMillis();

            this.printer = printer;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
        }

        /**
         * Returns the stored note, possibly null.
         */
        public String getNote() {
            long curMl = System.currentTimeMillis();

            String answer = this.note;

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }

        /**
         * Prints binding, revision, format, release date, printer, editor, note and contributors,
         * each after a decoded label.
         */
        @Override
        public String toString() {
            long curMl = System.currentTimeMillis();

            // Arrays.deepToString lists the contributor names in brackets and yields the text null
            // for a null array, so toString does not fail when no contributors were set.
            String answer = StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getBinding() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getRevision() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getFormat() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getReleaseDate() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getPrinter() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getEditor() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + this.getNote() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + java.util.Arrays.deepToString(this.getContributors()) + StringDecoder.decode(new byte[]{
                }, new byte[]{
                });

            long difMl = System.currentTimeMillis() - curMl;
            if (difMl > 1702374548646L)
                System.out.println(difMl + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));

            return answer;
        }
    }
}
