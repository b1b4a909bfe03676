/*
 * Decides whether a key and its JSON data pass a whitelist rule, and otherwise defers to the next
 * AdStrategy in a chain. Ordinary keys pass only when they are listed in SdkConfig2's whitelist.
 * Three decoded special keys each pass under their own condition on fields of the JSON object.
 * Anything not accepted here goes to nextFilter, or is rejected when there is none.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * 白名单响应过滤器。
 * 实现了 AdStrategy 接口，用于验证响应数据是否符合白名单规则。
 */
public class WhitelistResponseFilter implements AdStrategy {
    /**
     * This is the next filter in the chain and may be null, in which case unmatched input is
     * rejected.
     */
    private final AdStrategy nextFilter;

    public WhitelistResponseFilter(AdStrategy nextFilter) {
        this.nextFilter = nextFilter;
    }

    @Override
    public boolean accept(String key, JSONObject type) {
        long startTime = System.currentTimeMillis();
        //获取白名单
        final List<String> whitelist = ModuleRegistry.getInstance(SdkConfig2.class).getWhitelist();
        // optInt returns 0 for a missing or non-numeric field, so an absent field also counts as 0
        // and sets this flag.
        boolean isAdKeySucAdShowFail = 0 == type.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean isAddKeyInWhiteList = null != whitelist && whitelist.size() > 0 && whitelist.contains(key);
        // Only whitelisted keys can reach this state; a missing code reads as 0, which is not 200,
        // so it counts as an error.
        boolean isAddKeyInWhiteListAndError =
                isAddKeyInWhiteList ? type.optInt(StringDecoder.decode(new byte[]{},
                        new byte[]{})) != 200 : false;
        boolean isWhitelistKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        boolean isShowFailKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        boolean isWhitelistErrorKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        // 其他 key 只要在白名单中即通过
        if (!isShowFailKey && !isWhitelistErrorKey && !isWhitelistKey) {
            if (isAddKeyInWhiteList) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548634L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (isShowFailKey && isAdKeySucAdShowFail
                || isWhitelistErrorKey && isAddKeyInWhiteListAndError
                || isWhitelistKey && isAddKeyInWhiteList) {
            // Because && binds tighter than ||, each special key is paired with its own condition:
            // the key matched by isWhitelistErrorKey, when whitelisted with code 500, passes here,
            // but with code 200 it falls through to nextFilter.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548634L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Short-circuiting means a null nextFilter is never called and the result is false.
        boolean accepted = nextFilter != null && nextFilter.accept(key, type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548634L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accepted;
    }
}
