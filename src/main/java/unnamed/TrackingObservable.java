/*
 * Observable that mirrors its registrations in a list callers can read, and that marks itself
 * changed before every notifyObservers call so each call reaches the registered observers. The
 * mirror stays in step because addObserver, deleteObserver and deleteObservers are all overridden
 * to update both the superclass registry and the list; any new way of registering must do the
 * same.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TrackingObservable extends Observable {
  /**
   * Holds the same observers as the superclass registry, in insertion order and without
   * duplicates.
   */
  private final List<Observer> observers = new ArrayList<>();

  @Override
  public synchronized void addObserver(final Observer o) {
    long start = System.currentTimeMillis();
    // The superclass rejects null with NullPointerException before the mirror list is touched.
    super.addObserver(o);
    if (o == null) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548383L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    // The superclass also ignores an observer that is already registered, so this check keeps the
    // two registries equal.
    if (!observers.contains(o)) {
      observers.add(o);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548384L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public synchronized void deleteObservers() {
    long start = System.currentTimeMillis();
    super.deleteObservers();
    observers.clear();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548384L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public synchronized void deleteObserver(final Observer o) {
    long start = System.currentTimeMillis();
    super.deleteObserver(o);
    observers.remove(o);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548384L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * Returns the live internal list, not a copy, and reads it without holding the monitor.
   */
  public List<Observer> getObservers() {
    long start = System.currentTimeMillis();
    final List<Observer> observers = this.observers;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548384L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return observers;
  }

  @Override
  public void notifyObservers(final Object arg) {
    long start = System.currentTimeMillis();
    // setChanged must come first: Observable.notifyObservers does nothing unless the changed flag
    // is set, and it clears the flag afterwards.
    setChanged();
    super.notifyObservers(arg);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548384L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
}
