// Stand-in for AndroidX fragment's Fragment (not served): arguments, a view made in onCreateView, and the
// lifecycle callbacks its FragmentActivity (through FragmentManager) calls.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private Bundle arguments;
    private FragmentActivity activity;
    private View view;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Attaches to the activity and makes the view in the container (FragmentManager's add). */
    final void performAdd(FragmentActivity host, ViewGroup container) {
        activity = host;
        onCreate(null);
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            container.addView(view);
            onViewCreated(view, null);
        }
    }

    final void performRemove(ViewGroup container) {
        if (view != null) {
            onDestroyView();
            container.removeView(view);
            view = null;
        }
        onDestroy();
        activity = null;
    }
}
