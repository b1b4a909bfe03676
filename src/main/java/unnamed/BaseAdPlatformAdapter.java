package unnamed;

import android.content.Context;

public class BaseAdPlatformAdapter extends AbstractAdLoader {

	/**
	 * Marks the adapter as loaded at once, since doLoad below fetches nothing that could finish
	 * later.
	 */
	public BaseAdPlatformAdapter() {
		markLoaded();
	}

	@Override
	public String getAdId() {
		long startTime = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[] {}, new byte[] {});
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548410L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	@Override
	public boolean isAvailableAt(int index) {
		long startTime = System.currentTimeMillis();
		boolean result = false;
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548410L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	@Override
	public boolean isAllowedAt(int index) {
		long startTime = System.currentTimeMillis();
		boolean result = true;
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548410L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	@Override
	public void doLoad(Context context, AdConfig2 config) {
		long startTime = System.currentTimeMillis();
		
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548410L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

}
