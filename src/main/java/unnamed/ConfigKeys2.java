/*
 * Holds one decoded default string constant inside the nested Defaults interface.
 */
package unnamed;

/**
 * 辅助配置常量类
 */
public interface ConfigKeys2 {

    interface Defaults {
        String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
