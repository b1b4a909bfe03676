/*
 * Writes a formatted seconds count into a weakly held TextView and hides that view once the count
 * goes negative.
 */
package unnamed;

import android.widget.TextView;

public class DismissCountdownUpdater extends WeakTextHolder {

    public DismissCountdownUpdater(TextView view) {
        super(view);
    }

    /**
     * Shows the remaining seconds and hides the view once the countdown drops below zero.
     */
    @Override
    public void updateCountdown(int second) {
        long longtime =System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), second));
        }
        // Zero is still displayed. Only a negative value such as -1 hides the view, and its text
        // is set before the hide call.
        if (second < 0) {
            ViewUtils.hide(view);
        }
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548506L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
