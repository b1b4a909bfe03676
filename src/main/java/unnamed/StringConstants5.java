/*
 * Holds named String constants, each produced when its interface is initialized by passing two
 * byte arrays to StringDecoder.decode. The constants sit at the top level and in eight nested
 * interfaces, seven of which nest one more interface. Every initializer is a method call, so none
 * of these fields is a compile-time constant. Callers therefore read the values at run time
 * instead of having them inlined, and the fields cannot serve as switch case labels or annotation
 * element values. Each interface, including each nested one, is initialized separately when one of
 * its own fields is first read, so the decoding cost is paid group by group as groups are used.
 */
package unnamed;

/**
 * Fields of an interface are implicitly public, static and final, so each name here is assigned
 * once during initialization and never changes afterward.
 */
public interface StringConstants5 {
    /**
     * Initializers within one interface run in the order written. If any decode call throws, the
     * first access fails with ExceptionInInitializerError, and every later access to the same
     * interface fails with NoClassDefFoundError.
     */
    String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Reading GroupOne.text1 initializes GroupOne alone. Nesting does not tie the two interfaces
     * together, so GroupOneInner is initialized only when one of its own fields is read, and
     * reading an inner field does not initialize the outer interface.
     */
    interface GroupOne {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        /**
         * The inner text1 is a field distinct from the enclosing text1 and from
         * StringConstants5.text1. Inside this interface the simple name refers to the innermost
         * declaration, so code elsewhere must qualify it with the full interface path to get the
         * intended one.
         */
        interface GroupOneInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    interface GroupTwo {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface GroupTwoInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    interface GroupThree {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface GroupThreeInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    /**
     * The names in GroupFourInner also appear in GroupSixInner, but each is a separate field with
     * its own initializer, so editing one leaves the other untouched.
     */
    interface GroupFour {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface GroupFourInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
            String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
            String container = StringDecoder.decode(new byte[] {}, new byte[] {});
            String circleMode = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerRadius = StringDecoder.decode(new byte[] {}, new byte[] {});
            String loadCount = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    interface GroupFive {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface GroupFiveInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    interface GroupSix {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        /**
         * GroupSixInner has by far the most fields, and all of them are decoded together the first
         * time any one of them is read. Touching a single constant here therefore runs every
         * decode call in this interface.
         */
        interface GroupSixInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
            String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
            String container = StringDecoder.decode(new byte[] {}, new byte[] {});
            String circleMode = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerRadius = StringDecoder.decode(new byte[] {}, new byte[] {});
            String loadCount = StringDecoder.decode(new byte[] {}, new byte[] {});
            String customCorner = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerTopLeft = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerBottomRight = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerBottomLeft = StringDecoder.decode(new byte[] {}, new byte[] {});
            String cornerTopRight = StringDecoder.decode(new byte[] {}, new byte[] {});
            String imageUrl = StringDecoder.decode(new byte[] {}, new byte[] {});
            String imageStyle = StringDecoder.decode(new byte[] {}, new byte[] {});
            String videoMode = StringDecoder.decode(new byte[] {}, new byte[] {});
            String layoutListenerAdded = StringDecoder.decode(new byte[] {}, new byte[] {});
            String layoutCounter = StringDecoder.decode(new byte[] {}, new byte[] {});
            /**
             * text3 through text38 continue the numbered series after text1 and text2. They are
             * ordinary separate fields, initialized in the order written after the named fields
             * above them.
             */
            String text3 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text4 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text5 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text6 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text7 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text8 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text9 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text10 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text11 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text12 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text13 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text14 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text15 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text16 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text17 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text18 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text19 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text20 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text21 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text22 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text23 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text24 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text25 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text26 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text27 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text28 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text29 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text30 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text31 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text32 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text33 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text34 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text35 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text36 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text37 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text38 = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    interface GroupSeven {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        interface GroupSevenInner {
            String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
            String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
    }

    /**
     * GroupEight has no nested interface. Its three fields sit directly inside it, so reading any
     * of them initializes only GroupEight and runs just these three decode calls.
     */
    interface GroupEight {
        String text1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String text2 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String DEFAULT_STYLE = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
