// Stand-in for AndroidX fragment's FragmentManager (not served): the fragments an activity shows in its containers.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments here are never told of start or stop, which AndroidX passes to them in step with the
 * activity.
 */
public class FragmentManager {

    private final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    private final List<Integer> containers = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerId);
        for (int i = added.size() - 1; i >= 0; i--) {
            if (containers.get(i) == containerId) {
                Fragment old = added.remove(i);
                containers.remove(i);
                if (resumed) {
                    old.onPause();
                }
                old.performRemove(container);
            }
        }
        added.add(fragment);
        containers.add(containerId);
        fragment.performAdd(host, container);
        if (resumed) {
            fragment.onResume();
        }
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment f : getFragments()) {
            f.onResume();
        }
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment f : getFragments()) {
            f.onPause();
        }
    }

    void dispatchDestroy() {
        for (int i = added.size() - 1; i >= 0; i--) {
            added.remove(i).performRemove(host.findViewById(containers.remove(i)));
        }
    }
}
