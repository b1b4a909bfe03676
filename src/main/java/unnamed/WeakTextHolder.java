/*
 * Keeps only a weak reference to a TextView so holding it does not keep the view alive; getView
 * returns the view, or null if none was given or it has been garbage collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakTextHolder implements ViewProvider {
   private WeakReference<TextView> viewRef;

   public WeakTextHolder(TextView tv) {
      if (tv != null) {
         this.viewRef = new WeakReference(tv);
      }

   }

   public TextView getView() {
      long startTime = System.currentTimeMillis();
      WeakReference<TextView> viewRef = this.viewRef;
      TextView ret = viewRef == null ? null : viewRef.get();
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548506L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }
}
