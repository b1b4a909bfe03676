/*
 * Groups decoded String constants in an interface and two nested interfaces, Entries and Tags.
 * Interface fields are implicitly public, static and final, and because each value comes from
 * StringDecoder.decode rather than a literal, it is computed at run time when its interface is
 * initialized.
 */
package unnamed;

public interface StringTable {

    /**
     * Reading textBase or textAlt initializes StringTable and decodes just these two fields.
     */
    String textBase = StringDecoder.decode(new byte[]{}, new byte[]{});

    String textAlt = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Entries is a separate nested interface, so it is initialized on its own when one of its
     * fields is first read; reading StringTable's own fields does not decode the twenty-seven
     * entries, and vice versa.
     */
    interface Entries {
        String textEntry01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry10 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry11 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry14 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry17 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry21 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry24 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry25 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry26 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Tags likewise initializes independently, decoding its single field on first access.
     */
    interface Tags {
        String textTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
