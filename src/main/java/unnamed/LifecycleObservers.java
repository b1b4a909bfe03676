/*
 * Attaches and detaches AndroidX lifecycle observers to an activity through an ObserverBinding
 * chosen by the activity's type. bind picks FragmentActivityBinding for a FragmentActivity, which
 * uses the activity's own Lifecycle. For any other Activity it picks ActivityBinding, which
 * borrows the Lifecycle of a headless fragment found or added under a fixed tag. Callers keep the
 * binding that bind returns and later pass it to unbind with the same observer, so removal goes
 * through the lifecycle the observer was added to.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yao.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.yao.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleObservers {

    /**
     * Hides where an observer's lifecycle lives, so callers need not know which kind of activity
     * they hold.
     */
    public interface ObserverBinding {
        void addObserver2(LifecycleObserver observer);

        void removeObserver2(LifecycleObserver observer);
    }

    /**
     * A null binding is ignored, so unbind may be called even when no binding was ever obtained.
     */
    public static void unbind(ObserverBinding binding, LifecycleObserver observer) {
        long start = System.currentTimeMillis();
        if (binding != null) {
            binding.removeObserver2(observer);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548354L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates a new binding on every call and registers the observer immediately; the returned
     * binding is the only handle for removing it later.
     */
    public static ObserverBinding bind(Activity activity, LifecycleObserver observer) {
        long start = System.currentTimeMillis();
        // A FragmentActivity is already a LifecycleOwner, while a plain Activity is not and needs
        // the fragment-based route.
        ObserverBinding observerBinding = activity instanceof FragmentActivity
                ? new FragmentActivityBinding((FragmentActivity) activity) : new ActivityBinding(activity);
        observerBinding.addObserver2(observer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548354L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return observerBinding;
    }

    public static final class FragmentActivityBinding implements ObserverBinding {
        private final FragmentActivity activity;

        public FragmentActivityBinding(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            long start = System.currentTimeMillis();
            // An AndroidX Lifecycle replays the events up to its current state to a newly added
            // observer, so binding late still delivers the earlier events.
            activity.getLifecycle().addObserver(observer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548353L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            long start = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548353L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Plain activities get their lifecycle from a headless fragment added under a fixed tag. */
    public static final class ActivityBinding implements ObserverBinding {
        /**
         * Add and remove both look up this one tag, which is how removeObserver2 finds the
         * fragment that addObserver2 created.
         */
        private static final String fragmentTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
        private final Activity activity;

        public ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            long start = System.currentTimeMillis();
            // The transaction is begun before the lookup but is committed only when a fragment has
            // to be added.
            final FragmentTransaction transaction = activity.getFragmentManager()
                    .beginTransaction();
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag(fragmentTag);
            // Reusing the fragment already under the tag means repeated binds on one activity
            // share one lifecycle instead of stacking fragments.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, fragmentTag);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where commit would throw; the commit is scheduled, so the
                // fragment may not be attached yet when the observer is added below.
                transaction.commitAllowingStateLoss();
            }
            // The fragment under the tag must implement LifecycleOwner; anything else found there
            // throws ClassCastException here.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // Observers of this type are given the lifecycle before being added, so they already
            // hold it when their first event arrives.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548353L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            long start = System.currentTimeMillis();
            final Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag(fragmentTag);
            // If no fragment is found under the tag, removal does nothing.
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548353L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
