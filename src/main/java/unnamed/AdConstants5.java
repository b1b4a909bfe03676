/*
 * Groups a resource key constant, decoded once when ResourceKeys initializes.
 */
package unnamed;

public interface AdConstants5 {

    interface ResourceKeys {
        String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
