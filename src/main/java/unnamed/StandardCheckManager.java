/*
 * Tracks three numbered checklist items, each pending until marked done, and in debug builds shows
 * a CheckStandardDialog listing them once, at least 20 seconds after the first call from an
 * activity. Each static entry point goes through getInstance, which lazily builds one shared
 * manager. isItemEnabled and enableItem look items up by level, and showDialogIfNeeded combines
 * areAllEnabled, dumpItems and a persisted flag in a PreferenceStore. Most methods record a start
 * time and print the elapsed time plus a decoded text only when it exceeds a fixed threshold; the
 * result is returned either way.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.yao.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardCheckManager {
   public interface CheckState {
      int STATE_DONE = 2;
      int STATE_ACTIVE = 1;
      int STATE_PENDING = 0;
   }

   /**
    * One checklist entry; level is the key used by isItemEnabled and enableItem, while itemId,
    * title and message appear only in toString.
    */
   public class CheckItem {
      private int itemId;
      private int level;
      private String title;
      private String message;
      private boolean done;

      public CheckItem(final int itemId, final int level, final String title, final String message, final boolean done) {
          this.itemId = itemId;
          this.level = level;
          this.title = title;
          this.message = message;
          this.done = done;
      }

      /**
       * Reads the done flag between two clock readings; the print runs only when the gap exceeds
       * the threshold.
       */
      public static boolean isDone(final CheckItem item) {
          final long startTime = System.currentTimeMillis();
          boolean done = item.done;
          final long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1702374548534L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return done;
      }

      public static int getLevel(CheckItem item) {
          final long startTime = System.currentTimeMillis();
          int level = item.level;
          final long now = System.currentTimeMillis();
          final long elapsed = now - startTime;
          if (elapsed > 1702374548534L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return level;
      }

      public void markDone() {
          final long startTime = System.currentTimeMillis();
          this.done = true;
          final long now = System.currentTimeMillis();
          final long elapsed = now - startTime;
          if (elapsed > 1702374548534L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }

      @Override
      public String toString() {
          // Builds id, decoded separator, title, decoded separator and a decoded done-or-pending
          // label; a pending item adds a newline, a space and its message, so a done item is one
          // line and a pending one is two.
          final long startTime = System.currentTimeMillis();
          final StringBuffer buffer = new StringBuffer();
          buffer.append(this.itemId);
          buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          buffer.append(this.title);
          buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          String state = this.done ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
          buffer.append(state);
          if (!this.done) {
              buffer.append("\n ");
              buffer.append(this.message);
          }

          String result = buffer.toString();
          final long now = System.currentTimeMillis();
          final long elapsed = now - startTime;
          if (elapsed > 1702374548534L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;

      }
   }

   /**
    * volatile so the unlocked read in getInstance sees a fully built manager.
    */
   private static volatile StandardCheckManager instance;
   /**
    * elapsedRealtime of the first showDialogIfNeeded call that got past the early returns; -1
    * until then.
    */
   private long firstSeenTime;
   /**
    * Once true, showDialogIfNeeded returns at once; after the 20-second check it also mirrors the
    * persisted flag.
    */
   private boolean dialogShown;
   private List<CheckItem> items;

   private StandardCheckManager() {
       super();
       this.firstSeenTime = -1L;
       this.dialogShown = false;
       // Levels 0, 1 and 2 are each used once, so a level lookup finds at most one item; all three
       // start pending.
       this.items = new ArrayList<CheckItem>();
       this.items.add(new CheckItem(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
       this.items.add(new CheckItem(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
       this.items.add(new CheckItem(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
   }

   /**
    * Joins each item's text with a newline between entries and none at the end, so three items
    * give three blocks separated by two newlines.
    */
   public static String dumpItems() {
       final long startTime = System.currentTimeMillis();
       getInstance();
       final StringBuffer buffer = new StringBuffer();
       int count = 0;
       for (CheckItem item : StandardCheckManager.instance.items) {
           if (count != 0) {
               buffer.append("\n");
           }
           ++count;
           buffer.append(item.toString());
       }

       final String result = buffer.toString();
       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return result;
   }

   /**
    * Double-checked locking: the null test outside the lock skips synchronizing once the manager
    * exists, and the test inside stops a second thread from building another.
    */
   public static StandardCheckManager getInstance() {
       final long startTime = System.currentTimeMillis();
       if (StandardCheckManager.instance == null) {
           Throwable failure = null;
           synchronized (StandardCheckManager.class) {
               try {
                   if (StandardCheckManager.instance == null) {
                       StandardCheckManager.instance = new StandardCheckManager();
                   }
               } catch (Throwable e) {
                   // A constructor failure is kept and rethrown after the lock is released, so the
                   // caller sees the original throwable.
                   failure = e;
               }
           }
           if (failure != null) {
               final long failedAt = System.currentTimeMillis();
               final long failedElapsed = failedAt - startTime;
               if (failedElapsed > 1702374548534L) {
                   System.out.println(failedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               // Writing throw before the call lets the compiler treat this branch as ending here.
               throw rethrowUnchecked(failure);
           }
       }

       final StandardCheckManager result = StandardCheckManager.instance;
       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return result;
   }

   public static void showDialogIfNeeded(final Activity activity) {
       final long startTime = System.currentTimeMillis();
       // Release builds return here without creating the manager.
       if (!AppBootstrap2.isDebug()) {
           final long now = System.currentTimeMillis();
           final long elapsed = now - startTime;
           if (elapsed > 1702374548534L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
           return;
       }

       getInstance();
       if (StandardCheckManager.instance.dialogShown) {
           final long now = System.currentTimeMillis();
           final long elapsed = now - startTime;
           if (elapsed > 1702374548534L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
           return;
       }

       // The first call only records the time; the check runs once more than 20 seconds later.
       if (StandardCheckManager.instance.firstSeenTime <= 0L) {
           StandardCheckManager.instance.firstSeenTime = SystemClock.elapsedRealtime();
       } else if (SystemClock.elapsedRealtime() - StandardCheckManager.instance.firstSeenTime > 20000L) {
           final PreferenceStore store = new PreferenceStore(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
           // A true flag from an earlier run sets dialogShown, so this process stops checking
           // without showing anything.
           StandardCheckManager.instance.dialogShown = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
           if (!StandardCheckManager.instance.dialogShown) {
               StandardCheckManager.instance.dialogShown = true;
               // The dialog appears only if some item is still pending, but the flag below is
               // written either way, so later calls and later runs skip the check.
               if (!StandardCheckManager.instance.areAllEnabled()) {
                   new CheckStandardDialog(activity).show(dumpItems());
               }
               store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
           }
       }

       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   public boolean areAllEnabled() {
       final long startTime = System.currentTimeMillis();
       // Returns false at the first pending item and true when every item is done; it reads the
       // shared instance's list rather than this object's.
       for (CheckItem item : StandardCheckManager.instance.items) {
           if (!CheckItem.isDone(item)) {
               final long now = System.currentTimeMillis();
               final long elapsed = now - startTime;
               if (elapsed > 1702374548534L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return false;
           }
       }

       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }

       return true;
   }

   /**
    * A level matching no item counts as enabled, so isItemEnabled(7) returns true.
    */
   public static boolean isItemEnabled(final int level) {
       final long startTime = System.currentTimeMillis();
       getInstance();
       for (final CheckItem item : StandardCheckManager.instance.items) {
           if (CheckItem.getLevel(item) == level) {
               boolean done = CheckItem.isDone(item);
               final long now = System.currentTimeMillis();
               final long elapsed = now - startTime;
               if (elapsed > 1702374548534L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return done;
           }
       }

       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return true;
   }

   /**
    * Marks only the first item with the level; an unknown level changes nothing.
    */
   public static void enableItem(final int level) {
       final long startTime = System.currentTimeMillis();
       getInstance();
       for (final CheckItem item : StandardCheckManager.instance.items) {
           if (CheckItem.getLevel(item) == level) {
               item.markDone();
               break;
           }
       }

       final long now = System.currentTimeMillis();
       final long elapsed = now - startTime;
       if (elapsed > 1702374548534L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
       // At the call site T is inferred as RuntimeException, so a checked throwable passes without
       // a throws clause; the cast is erased, so t is thrown unchanged.
       throw (T) t;
   }
}
