/*
 * Holds one cached entry's bookkeeping (access time, offset, page count, hit count, three flags,
 * size limit, label and an ItemRecord payload) behind getters and setters, plus value-based
 * equals, hashCode and toString. Most accessors do their single field read or write, then take the
 * elapsed wall-clock milliseconds and print a message only when that exceeds a fixed threshold.
 * equals and hashCode both read the same ten fields through their getters, so two records that
 * compare equal also hash alike. sceneType, subScene, pageIndex and chainType are left out of
 * both. Only loaded is volatile, and no method synchronizes.
 */
package unnamed;

public class CacheRecord {
   /**
    * Supplied only through setLastAccess; the class never fills it from the clock itself, even
    * though the accessors read the clock for timing.
    */
   private long lastAccess;
   private long offset;
   private int pageCount;
   /**
    * Volatile, so a value written by setLoaded on one thread is seen by isLoaded on another
    * without locking; the neighbouring fields carry no such visibility guarantee.
    */
   private volatile boolean loaded;
   private boolean dirty;
   private boolean enabled;
   private int maxSize;
   private int hits;
   private String label;
   private ItemRecord payload;
   /**
    * This field and the three after it sit outside equals, hashCode and toString, so records that
    * differ only here still compare equal and share a hash code.
    */
   private int sceneType;
   private int subScene;
   private int pageIndex;
   private String chainType;

   public int getSceneType() {
      return sceneType;
   }

   public int getSubScene() {
      return subScene;
   }

   public int getPageIndex() {
      return pageIndex;
   }

   public String getChainType() {
      return chainType;
   }

   /**
    * chainType is the only one of those four excluded fields that this class lets callers change.
    */
   public void setChainType(String chainType) {
      this.chainType = chainType;
   }

   public void setPageCount(int pageCount) {
      // The timing pattern here repeats in the accessors below: read the clock, do the one field
      // access, subtract to get elapsed milliseconds, and print only if that passes the threshold;
      // the field access itself happens either way.
      long time = System.currentTimeMillis();
      this.pageCount = pageCount;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void setMaxSize(int maxSize) {
      long time = System.currentTimeMillis();
      this.maxSize = maxSize;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns the stored reference as is, and equals and hashCode delegate to ItemRecord's own
    * equals and hashCode through this getter.
    */
   public ItemRecord getPayload() {
      long time = System.currentTimeMillis();
      ItemRecord result = this.payload;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void setPayload(ItemRecord payload) {
      long time = System.currentTimeMillis();
      this.payload = payload;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void setHits(int hits) {
      long time = System.currentTimeMillis();
      this.hits = hits;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public int getPageCount() {
      long time = System.currentTimeMillis();
      int result = this.pageCount;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void setEnabled(boolean enabled) {
      long time = System.currentTimeMillis();
      this.enabled = enabled;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public int getHits() {
      long time = System.currentTimeMillis();
      int result = this.hits;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void setLabel(String label) {
      long time = System.currentTimeMillis();
      this.label = label;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Settles the cheap cases first: the same reference is equal, and anything that is not a
    * CacheRecord is unequal, including null, since instanceof is false for null. After that,
    * fields are compared in a fixed order and the method returns false at the first difference, so
    * the later getters are not called once a mismatch is found.
    */
   public boolean equals(Object obj) {
      long time = System.currentTimeMillis();
      if (obj == this) {
         time = System.currentTimeMillis() - time;
         if (time > 1702374548414L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return true;
      } else if (!(obj instanceof CacheRecord)) {
         time = System.currentTimeMillis() - time;
         if (time > 1702374548414L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      } else {
         CacheRecord other = (CacheRecord)obj;
         // Asking the other object's canEqual, not this one's, lets a subclass that overrides
         // canEqual refuse equality with a plain CacheRecord, which keeps the relation symmetric
         // in both directions.
         if (!other.canEqual(this)) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getLastAccess() != other.getLastAccess()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getOffset() != other.getOffset()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getPageCount() != other.getPageCount()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getHits() != other.getHits()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isLoaded() != other.isLoaded()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isDirty() != other.isDirty()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isEnabled() != other.isEnabled()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getMaxSize() != other.getMaxSize()) {
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else {
            // Labels are compared null-safely: both null counts as a match, exactly one null as a
            // mismatch, and otherwise String.equals decides.
            Object thisLabel = this.getLabel();
            Object otherLabel = other.getLabel();
            if (thisLabel == null) {
               if (otherLabel != null) {
                  time = System.currentTimeMillis() - time;
                  if (time > 1702374548414L) {
                     System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return false;
               }
            } else if (!thisLabel.equals(otherLabel)) {
               time = System.currentTimeMillis() - time;
               if (time > 1702374548414L) {
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return false;
            }

            // The payload follows the same null rules as the label; when both are non-null,
            // ItemRecord's equals decides.
            ItemRecord thisPayload = this.getPayload();
            ItemRecord otherPayload = other.getPayload();
            if (thisPayload == null) {
               if (otherPayload != null) {
                  time = System.currentTimeMillis() - time;
                  if (time > 1702374548414L) {
                     System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return false;
               }
            } else if (!thisPayload.equals(otherPayload)) {
               time = System.currentTimeMillis() - time;
               if (time > 1702374548414L) {
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return false;
            }

            // Reaching here means all ten compared fields matched.
            time = System.currentTimeMillis() - time;
            if (time > 1702374548414L) {
               System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
         }
      }
   }

   /**
    * Folds each field into a running int as result * 59 + fieldHash, starting from 59 + the
    * lastAccess hash and following the same field order equals uses. Int overflow wraps silently,
    * which only scrambles the value further and does not break the contract with equals.
    */
   public int hashCode() {
      long time = System.currentTimeMillis();
      long lastAccessValue = this.getLastAccess();
      // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half; for
      // example lastAccess = 1L << 32 gives (2^32 ^ 1) cast to int = 1.
      int lastAccessHash = (int)(lastAccessValue ^ lastAccessValue >>> 32);
      // Worked trace: lastAccess = 0 gives 59; offset = 0 gives 59 * 59 + 0 = 3481; pageCount = 2
      // then gives 3481 * 59 + 2 = 205381.
      int result = lastAccessHash + 59;
      long offsetValue = this.getOffset();
      int offsetHash = (int)(offsetValue >>> 32 ^ offsetValue);
      result = result * 59 + offsetHash;
      result = result * 59 + this.getPageCount();
      result = result * 59 + this.getHits();
      // Each boolean adds 79 when true and 97 when false, so false still shifts the hash instead
      // of adding zero.
      result = result * 59 + (this.isLoaded() ? 79 : 97);
      result = result * 59 + (this.isDirty() ? 79 : 97);
      result = result * 59 + (this.isEnabled() ? 79 : 97);
      result = result * 59 + this.getMaxSize();
      Object labelValue = this.getLabel();
      int base = result * 59;
      int fieldHash;
      // A null label adds the constant 43 in place of a string hash; a null payload below is
      // handled the same way.
      if (labelValue == null) {
         fieldHash = 43;
      } else {
         fieldHash = labelValue.hashCode();
      }

      int withLabel = base + fieldHash;
      ItemRecord payloadValue = this.getPayload();
      base = withLabel * 59;
      if (payloadValue == null) {
         fieldHash = 43;
      } else {
         // The cast to Object changes nothing at runtime, because the call still dispatches to
         // ItemRecord's own hashCode.
         fieldHash = ((Object)payloadValue).hashCode();
      }

      result = base + fieldHash;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public boolean isDirty() {
      long time = System.currentTimeMillis();
      boolean result = this.dirty;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * True for any CacheRecord, subclasses included; equals calls it on the other object rather
    * than on this one.
    */
   public boolean canEqual(Object obj) {
      long time = System.currentTimeMillis();
      boolean result = obj instanceof CacheRecord;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public long getLastAccess() {
      long time = System.currentTimeMillis();
      long result = this.lastAccess;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public long getOffset() {
      long time = System.currentTimeMillis();
      long result = this.offset;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public boolean isEnabled() {
      long time = System.currentTimeMillis();
      boolean result = this.enabled;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void setDirty(boolean dirty) {
      long time = System.currentTimeMillis();
      this.dirty = dirty;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void setLoaded(boolean loaded) {
      long time = System.currentTimeMillis();
      this.loaded = loaded;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public String getLabel() {
      long time = System.currentTimeMillis();
      String result = this.label;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public void setOffset(long offset) {
      long time = System.currentTimeMillis();
      this.offset = offset;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void setLastAccess(long lastAccess) {
      long time = System.currentTimeMillis();
      this.lastAccess = lastAccess;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public boolean isLoaded() {
      long time = System.currentTimeMillis();
      boolean result = this.loaded;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public int getMaxSize() {
      long time = System.currentTimeMillis();
      int result = this.maxSize;
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public String toString() {
      long time = System.currentTimeMillis();
      // Joins ten field values, each preceded by a decoded text piece and followed by one more at
      // the end. The order differs from equals: label and payload come before the three flags. A
      // null label or payload appears as "null" through string concatenation, and the payload
      // otherwise contributes its own toString.
      String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLastAccess() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPageCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHits() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPayload() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isDirty() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMaxSize() + StringDecoder.decode(new byte[]{}, new byte[]{});
      time = System.currentTimeMillis() - time;
      if (time > 1702374548414L) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }
}
