/*
 * Creates a ProgressDialog for the given Context, typed as AlertDialog, and makes it
 * non-cancelable so the back key cannot dismiss it; the elapsed-time check prints only above a
 * fixed threshold.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.yao.guang.pack.view.ProgressDialog;

public class DialogFactory {
   public static AlertDialog createProgressDialog(Context context) {
      long startTime = System.currentTimeMillis();
      AlertDialog dialog = new ProgressDialog(context);
      dialog.setCancelable(false);
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548187L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return dialog;
   }
}
