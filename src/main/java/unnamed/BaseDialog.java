/*
 * Wraps a platform Dialog around a layout inflated once in the constructor, so callers can reach
 * its views through contentView before the dialog is shown; onCreate then installs that same view.
 * A stopped flag records that onStop has run. show and dismiss swallow exceptions from the
 * platform, and show passes the message to AdRegistry.log only when DebugFlags.isDebug() is true.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class BaseDialog extends Dialog {
    private int layoutResId;
    private boolean stopped;
    public View contentView;

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Uses the customDialog style from resources as the theme.
     */
    public BaseDialog(Activity context, int resLayout) {
        this(context, R.style.customDialog, resLayout);
    }

    public BaseDialog(Activity context, int resStyle, int resLayout) {
        super(context, resStyle);
        this.layoutResId = resLayout;
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId,null);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onStop() {
        // Set before super.onStop and never reset here, so isStopped stays true even after a later
        // show.
        this.stopped = true;
        super.onStop();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                AdRegistry.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
