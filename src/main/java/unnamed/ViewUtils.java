/*
 * Provides null-tolerant helpers that show, hide or detach an Android view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	public static void show(View view) {
		long startTime = System.currentTimeMillis();
		// Sets visibility only when it differs, so a view that is already visible gets no
		// redundant call.
		if(view != null && view.getVisibility() != View.VISIBLE){
			view.setVisibility(View.VISIBLE);
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548450L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	
	public static void removeFromParent(View view) {
		long startTime = System.currentTimeMillis();
		// A null view or one with no parent is left alone, so calling this twice does no harm.
		if(view == null || view.getParent() == null)  {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1702374548450L) {
				System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		((ViewGroup) view.getParent()).removeView(view);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548450L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	
	public static void hide(View view) {
		long startTime = System.currentTimeMillis();
		if(view != null && view.getVisibility() != View.GONE){
			// Uses GONE rather than INVISIBLE, so the hidden view no longer takes up space in its
			// layout.
			view.setVisibility(View.GONE);
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548450L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	
}
