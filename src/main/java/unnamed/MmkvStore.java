/*
 * Opens an MMKV store by name through MmkvHelper2.openStore and returns it unchanged. It times the
 * call and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    public static MMKV openStore(String str) {
        long start = System.currentTimeMillis();
        MMKV store = MmkvHelper2.openStore(str);
        long end = System.currentTimeMillis();
        if(end-start>1702374548450L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store;
    }
}
