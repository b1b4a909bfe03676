// Stand-in for AndroidX appcompat's AppCompatActivity (not served): a FragmentActivity, with no action-bar theming of its own.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
