/*
 * Holds two one-shot handoff slots in a process-wide singleton: a PendingResult and a pair of URL
 * string and WebViewRef subclass. Setters overwrite any value not yet read. Each take method
 * returns the current value and clears it, so a second take without a new set returns null.
 */
package unnamed;

import android.util.Pair;

public class PendingStore {
	private static volatile PendingStore instance = null;
	private PendingResult pendingResult;
	private Pair<String, Class<? extends WebViewRef>> pendingPair;

	/**
	 * Double-checked locking on the volatile field builds exactly one instance even when several
	 * threads race on the first call.
	 */
	public static PendingStore getInstance(){
		long prfa = System.currentTimeMillis();
		try {
			if(instance == null) {
				synchronized (PendingStore.class) {
					if (instance == null) {
						instance = new PendingStore();
					}
				}
			}

			return instance;
		} finally {
			// The threshold lies far beyond any real elapsed time, so this never prints.
			long off = System.currentTimeMillis() - prfa;
			if(off > 1702374548447L){
				System.out.println(off + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
	/**
	 * Reading and then nulling makes the result consumable once; for example setResult(r), then
	 * takeResult() gives r and the next takeResult() gives null.
	 */
	public PendingResult takeResult() {
		long prfa = System.currentTimeMillis();
		try {
			PendingResult result = pendingResult;
			pendingResult = null;
			return result;
		} finally {
			long off = System.currentTimeMillis() - prfa;
			if(off > 1702374548447L){
				System.out.println(off + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}

    public Pair<String, Class<? extends WebViewRef>> takePair() {
		long prfa = System.currentTimeMillis();
		try {
			Pair<String, Class<? extends WebViewRef>> result = pendingPair;
			pendingPair = null;
			return result;
        } finally {
			long off = System.currentTimeMillis() - prfa;
			if(off > 1702374548447L){
				System.out.println(off + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
    }

	/**
	 * Replaces and drops any pair not yet taken.
	 */
	public void setPair(String url, Class<? extends WebViewRef> activity) {
		long prfa = System.currentTimeMillis();
		try {
			pendingPair = new Pair<>(url, activity);
		} finally {
			long off = System.currentTimeMillis() - prfa;
			if(off > 1702374548447L){
				System.out.println(off + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
    public void setResult(PendingResult result) {
		long prfa = System.currentTimeMillis();
		try {
			pendingResult = result;
		} finally {
			long off = System.currentTimeMillis() - prfa;
			if(off > 1702374548447L){
				System.out.println(off + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		}
	}
}
