// Stand-in for AndroidX fragment's Fragment (not served): the type that routes hand out; no member of it is called.
package androidx.fragment.app;

public class Fragment {
}
