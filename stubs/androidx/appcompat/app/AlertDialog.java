// Stand-in for AndroidX appcompat's AlertDialog (not served): its Builder builds the platform's alert dialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {

    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
