// Stand-in for shuzilm's id callback (cn.shuzilm.core), not on Maven Central.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
