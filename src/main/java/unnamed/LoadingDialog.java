/*
 * A Dialog subclass that also manages a separate progress dialog, built by DialogFactory for the
 * hosting Activity. showDialog creates that inner dialog lazily and shows it unless this dialog's
 * own onStop has set the stopped flag. closeDialog dismisses the inner dialog but keeps the
 * reference for reuse. The class's own show and dismiss catch exceptions and log them, and
 * onCreate can inflate a layout whose view is tracked in contentView. Each method times itself and
 * prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class LoadingDialog extends Dialog {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set by this dialog's onStart and onStop, not by the inner dialog's. It defaults to false, so
     * showDialog works even before this dialog has ever started.
     */
    private boolean stopped;

    /**
     * Inner dialog from createDialog; it is null until the first showDialog, and this class never
     * clears it afterwards.
     */
    public Dialog dialog;
    public View contentView;
    public Activity activity;
    /**
     * Zero means onCreate inflates nothing, and contentView stays null unless setContentView is
     * called.
     */
    private int layoutId;

    public LoadingDialog(Context context) {
        // The shorter constructors apply the SSdkCustomDialog style and forward to the
        // three-argument one.
        this(context, R.style.SSdkCustomDialog, 0);
    }
    public LoadingDialog(Context context, int layoutId) {
        this(context, R.style.SSdkCustomDialog, layoutId);
    }
    public LoadingDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        // The context must be an Activity or this cast throws ClassCastException. The stored
        // activity is what createDialog passes to DialogFactory.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    public void closeDialog() {
        long start = System.currentTimeMillis();
        if (dialog != null) {
            // Dismissing keeps the reference, so a later showDialog shows the same dialog again
            // instead of creating another.
            dialog.dismiss();
        }
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed time is printed only when it exceeds this fixed constant.
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public View getContentView() {
        long start = System.currentTimeMillis();
        View view = contentView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void dismiss() {
        long start = System.currentTimeMillis();
        try {
            // Exceptions from the framework dismiss are logged under the tag instead of
            // propagating.
            super.dismiss();
        } catch (Exception e) {
            Logger.logException(tag, e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Dialog createDialog() {
        long start = System.currentTimeMillis();
        AlertDialog alertDialog = DialogFactory.createProgressDialog(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return alertDialog;
    }

    public boolean isDialogShowing() {
        long start = System.currentTimeMillis();
        boolean showing = (dialog != null) && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return showing;
    }
    public void showDialog() {
        long start = System.currentTimeMillis();
        // While this dialog is stopped, the call returns without creating or showing anything.
        if (stopped) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // Checking whether the dialog is already showing avoids calling show on a dialog that is
        // already visible.
        if (!isDialogShowing()) {
            dialog.show();
        }

        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1702374548455L) System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isStopped() {
        long start = System.currentTimeMillis();
        boolean stopped = this.stopped;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stopped;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Only a positive layoutId is inflated, and the view is inflated without a parent.
        if (layoutId > 0) {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            this.contentView = view;
            setContentView(view);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        long start = System.currentTimeMillis();
        // Cleared here and set again in onStop, so the flag follows this dialog's own start and
        // stop.
        stopped = false;
        super.onStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStop() {
        long start = System.currentTimeMillis();
        stopped = true;
        super.onStop();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setContentView(@NonNull View view) {
        long start = System.currentTimeMillis();
        super.setContentView(view);
        // Recorded after the framework call so getContentView returns views set by callers as well
        // as the one inflated in onCreate.
        this.contentView = view;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void show() {
        long start = System.currentTimeMillis();
        try {
            super.show();
        } catch (Exception e) {
            // A failed show is logged at debug level with only its message, whereas dismiss logs
            // the exception itself.
            Logger.debug(tag, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548455L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
