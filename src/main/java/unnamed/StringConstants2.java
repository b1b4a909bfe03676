/*
 * Groups decoded string constants in nested interfaces so they are reached by qualified names such
 * as Section.Item.value. Each constant is computed once, when its interface is initialized.
 */
package unnamed;

public interface StringConstants2 {

    interface Section {

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Item {

            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Group {
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface Subgroup {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
