package unnamed;

public interface AdConstants5 {

    interface ResourceKeys {
        String DEFAULT_KEY = lIIl.iIiil1(new byte[]{}, new byte[]{});
    }

}
