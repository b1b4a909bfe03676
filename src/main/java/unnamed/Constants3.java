/*
 * Holds string constants in three nested groups, each computed by a StringDecoder.decode call when
 * its group is first initialized, plus a group of small int codes. Interface fields are implicitly
 * public static final, so any class can read them through the group's name or by implementing the
 * group.
 */
package unnamed;

public interface Constants3 {

  /**
   * Each value comes from a method call rather than a literal, so these are not compile-time
   * constants. Readers fetch them at run time instead of having them inlined, and they cannot
   * serve as switch case labels.
   */
  public static interface KeyStrings {

    /**
     * Initializers run once, in declaration order, on first use of any field of this group. An
     * exception thrown by decode here would fail initialization of the whole group.
     */
    String keyString01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyString25 = StringDecoder.decode(new byte[]{}, new byte[]{});


  }

  /**
   * Follows the same pattern as the key group: each value is decoded once at initialization and
   * shared by every reader.
   */
  public static interface ValueStrings {

    String valueString01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueString10 = StringDecoder.decode(new byte[]{}, new byte[]{});


  }

  /**
   * Only three labels; they are also decoded when first used, not inlined.
   */
  public static interface LabelStrings {

    String labelString01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String labelString02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String labelString03 = StringDecoder.decode(new byte[]{}, new byte[]{});


  }

  /**
   * These are compile-time constants, so javac copies them into each class that reads them. After
   * changing one, every user must be recompiled to see the new value.
   */
  public static interface IntCodes {

    int THREE = 3;

    int FOUR = 4;

    int TWO = 2;

    int ONE = 1;


  }

}
