/*
 * Holds one response's status code and its derived category, along with many independent
 * descriptive, timing and bookkeeping values that callers set and read. applyCode stores a status
 * code and sorts it into one of four category numbers. formatCode turns a code into text, and
 * getRemainingTime and getDuration compute time spans from the stored expiry, start and end
 * values. Every accessor and computation runs inside the same wrapper: it takes a wall-clock
 * reading before the work and one after, then prints the difference only when it exceeds a fixed
 * constant. The printing never changes what is stored or returned.
 */
package unnamed;

public class ResponseRecord {
   /**
    * Holds the last value passed to setCode or applyCode, and is 0 until either is called; setCode
    * alone leaves category untouched.
    */
   private int code;
   /**
    * applyCode sets this to 1 through 4, while setCategory writes any int without checking it; it
    * reads 0 before either runs.
    */
   private int category;
   private int size;
   private String endpoint;
   private String message;
   private String body;
   /**
    * startTime and endTime are read only by getDuration here, and both default to 0.
    */
   private long startTime;
   private long endTime;
   /**
    * Stored independently of startTime and endTime: nothing here computes latency from them.
    */
   private double latency;
   private int priority;
   private String key;
   private int index;
   private boolean done;
   private String title;
   private String summary;
   private String description;
   private String note;
   private String link;
   /**
    * A boxed Long, so null is a distinct state; getRemainingTime returns -1 for it instead of
    * unboxing.
    */
   private Long expiry;
   private String path;
   private String sourceTag;
   private int attempts;
   private long timestamp;
   private String name;
   private boolean active;
   private String text;
   private double weight;
   private String label;
   private double score;
   private int rank;
   /**
    * A boxed Boolean, so it has three states (null, true, false) and is null until setEnabled is
    * called.
    */
   private Boolean enabled;
   private String reason;
   private int count;
   private int offset;
   private int severity;
   /**
    * The one code value that formatCode handles by calling StringDecoder rather than printing the
    * number.
    */
   public static final int CODE_NONE = -2;
   public static final int CODE_UNKNOWN = -1;
   /**
    * applyCode assigns these four values as bare literals 1 to 4, so renumbering a constant would
    * not change what applyCode stores.
    */
   public static final int CATEGORY_TRANSIENT = 1;
   public static final int CATEGORY_WARNING = 2;
   public static final int CATEGORY_LIMIT = 3;
   public static final int CATEGORY_FALLBACK = 4;
   /**
    * The aliases share values with the four base constants: 2 is both CATEGORY_FATAL and
    * CATEGORY_SECONDARY, and 4 is both CATEGORY_DEFAULT and CATEGORY_UNCLASSIFIED, so a stored
    * category cannot tell which alias was meant.
    */
   private static final int CATEGORY_RETRYABLE = CATEGORY_TRANSIENT;
   public static final int CATEGORY_FATAL = CATEGORY_WARNING;
   private static final int CATEGORY_LARGE = CATEGORY_LIMIT;
   private static final int CATEGORY_SECONDARY = CATEGORY_WARNING;
   public static final int CATEGORY_DEFAULT = CATEGORY_FALLBACK;
   private static final int CATEGORY_UNCLASSIFIED = CATEGORY_FALLBACK;

   /**
    * Stores statusCode through setCode, then picks a category from fixed code lists, checked in
    * order so that the first match wins. Both the code and the category are written on every call,
    * whatever the input.
    */
   public void applyCode(int statusCode) {
      // The start reading is taken before any work, so the elapsed value covers both setter calls
      // and the classification.
      long start = System.currentTimeMillis();
      this.setCode(statusCode);
      // Codes 501, 502, 503, 504, 506 and 507 map to 1 (CATEGORY_TRANSIENT); for example,
      // applyCode(503) leaves category at 1.
      if (statusCode == 503 || statusCode == 501 || statusCode == 502 || statusCode == 504 || statusCode == 507 || statusCode == 506) {
         this.setCategory(1);
      } else if (statusCode == 500 || statusCode == 509 || statusCode == 505) {
         this.setCategory(2);
      } else if (statusCode >= 1000) {
         this.setCategory(3);
      } else {
         this.setCategory(4);
      }

      long elapsed = System.currentTimeMillis() - start;
      // This branch only prints. The code and category are already stored when it runs, so taking
      // the print path changes neither.
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Formats the code passed in, not the stored field; to format the stored value, pass getCode().
    * The field is not read or changed.
    */
   public String formatCode(int code) {
      long start = System.currentTimeMillis();
      // For -2 (CODE_NONE) the result is whatever StringDecoder.decode returns for the given
      // arguments, not a number.
      if (code == -2) {
         String result = StringDecoder.decode(new byte[0], new byte[0]);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return result;
      } else if (code == -1) {
         // For -1 this yields "-1", the same text the general branch below would produce for that
         // input.
         String result = String.valueOf(CODE_UNKNOWN);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return result;
      } else {
         // Any other int becomes its decimal text; for example, 503 gives "503" and 0 gives "0".
         String result = String.valueOf(code);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return result;
      }
   }

   /**
    * Copies the field into a local before the second time reading, so the returned value is the
    * field as read at that moment, whether or not the print path runs. Every plain getter below
    * follows this pattern.
    */
   public String getMessage() {
      long start = System.currentTimeMillis();
      String value = this.message;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Any int is accepted, including negatives; no ordering or range is enforced on priority.
    */
   public void setPriority(int priority) {
      long start = System.currentTimeMillis();
      this.priority = priority;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getSummary() {
      long start = System.currentTimeMillis();
      String value = this.summary;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Stores the reference as given, null included; no validation or trimming happens here.
    */
   public void setEndpoint(String endpoint) {
      long start = System.currentTimeMillis();
      this.endpoint = endpoint;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Returns 0 until setTimestamp is called; this value is separate from startTime and endTime and
    * is not used by getDuration.
    */
   public long getTimestamp() {
      long start = System.currentTimeMillis();
      long value = this.timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Accepts null; getBody then returns null, since no default body is substituted.
    */
   public void setBody(String body) {
      long start = System.currentTimeMillis();
      this.body = body;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public double getScore() {
      long start = System.currentTimeMillis();
      double value = this.score;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Severity is separate from category: applyCode does not set it, and setting it does not affect
    * classification.
    */
   public int getSeverity() {
      long start = System.currentTimeMillis();
      int value = this.severity;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getLabel() {
      long start = System.currentTimeMillis();
      String value = this.label;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getReason() {
      long start = System.currentTimeMillis();
      String value = this.reason;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setRank(int rank) {
      long start = System.currentTimeMillis();
      this.rank = rank;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * May return null when no expiry is set; assigning the result straight to a primitive long
    * would throw a NullPointerException on unboxing.
    */
   public Long getExpiry() {
      long start = System.currentTimeMillis();
      Long value = this.expiry;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Passing null clears the expiry, which makes getRemainingTime return -1. A non-null value is
    * compared against System.currentTimeMillis, so it must be in epoch milliseconds on that clock.
    */
   public void setExpiry(Long expiry) {
      long start = System.currentTimeMillis();
      this.expiry = expiry;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Any int is stored as is, and category does not change.
    */
   public void setSeverity(int severity) {
      long start = System.currentTimeMillis();
      this.severity = severity;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setSize(int size) {
      long start = System.currentTimeMillis();
      this.size = size;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setDescription(String description) {
      long start = System.currentTimeMillis();
      this.description = description;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Stores the code only. Unlike applyCode, it does not recompute category, so calling this alone
    * can leave category matching an earlier code.
    */
   public void setCode(int code) {
      long start = System.currentTimeMillis();
      this.code = code;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Returns 0 until setCount is called; no method here increments it.
    */
   public int getCount() {
      long start = System.currentTimeMillis();
      int value = this.count;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public int getOffset() {
      long start = System.currentTimeMillis();
      int value = this.offset;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getNote() {
      long start = System.currentTimeMillis();
      String value = this.note;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setSourceTag(String sourceTag) {
      long start = System.currentTimeMillis();
      this.sourceTag = sourceTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getPath() {
      long start = System.currentTimeMillis();
      String value = this.path;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public double getWeight() {
      long start = System.currentTimeMillis();
      double value = this.weight;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getSourceTag() {
      long start = System.currentTimeMillis();
      String value = this.sourceTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setMessage(String message) {
      long start = System.currentTimeMillis();
      this.message = message;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Can return null; using the result directly in an if condition unboxes it and throws when it
    * is null.
    */
   public Boolean getEnabled() {
      long start = System.currentTimeMillis();
      Boolean value = this.enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setTitle(String title) {
      long start = System.currentTimeMillis();
      this.title = title;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Returns the value last given to setLatency, or 0.0 by default, and is not derived from the
    * start and end times.
    */
   public double getLatency() {
      long start = System.currentTimeMillis();
      double value = this.latency;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setReason(String reason) {
      long start = System.currentTimeMillis();
      this.reason = reason;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * A primitive boolean, so isDone reads false until this is called with true.
    */
   public void setDone(boolean done) {
      long start = System.currentTimeMillis();
      this.done = done;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setCount(int count) {
      long start = System.currentTimeMillis();
      this.count = count;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Stored as given; no clock reading is taken here, so the caller supplies the time.
    */
   public void setTimestamp(long timestamp) {
      long start = System.currentTimeMillis();
      this.timestamp = timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setAttempts(int attempts) {
      long start = System.currentTimeMillis();
      this.attempts = attempts;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setScore(double score) {
      long start = System.currentTimeMillis();
      this.score = score;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getLink() {
      long start = System.currentTimeMillis();
      String value = this.link;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setText(String text) {
      long start = System.currentTimeMillis();
      this.text = text;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setOffset(int offset) {
      long start = System.currentTimeMillis();
      this.offset = offset;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setLabel(String label) {
      long start = System.currentTimeMillis();
      this.label = label;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Accepts null, which restores the unset state that getEnabled reports as null.
    */
   public void setEnabled(Boolean enabled) {
      long start = System.currentTimeMillis();
      this.enabled = enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setNote(String note) {
      long start = System.currentTimeMillis();
      this.note = note;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Reflects the last setCode or applyCode call; 0 if neither has run.
    */
   public int getCode() {
      long start = System.currentTimeMillis();
      int value = this.code;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Returns the milliseconds left until the stored expiry, measured against the current clock, or
    * -1 when no expiry is set.
    */
   public long getRemainingTime() {
      long start = System.currentTimeMillis();
      if (this.expiry != null) {
         // Reads the clock again rather than reusing start. For example, an expiry set 5000 ms
         // ahead yields about 5000, and one already passed yields a negative value.
         long remaining = this.expiry - System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return remaining;
      } else {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         // The null-expiry case returns -1 without reading the field further.
         return -1L;
      }
   }

   /**
    * Returns endTime minus startTime; with both unset it is 0. For example, a start of 1000 and an
    * end of 1250 give 250.
    */
   public long getDuration() {
      long start = System.currentTimeMillis();
      // No ordering is enforced, so an endTime earlier than startTime gives a negative duration;
      // extreme long values can wrap around on subtraction.
      long duration = this.endTime - this.startTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return duration;
   }

   /**
    * Any double is stored, including negative values and NaN.
    */
   public void setLatency(double latency) {
      long start = System.currentTimeMillis();
      this.latency = latency;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getIndex() {
      long start = System.currentTimeMillis();
      int value = this.index;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Reads false until setDone(true) is called.
    */
   public boolean isDone() {
      long start = System.currentTimeMillis();
      boolean value = this.done;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * getDuration reads this value; setting it before setStartTime is allowed, because nothing is
    * computed until getDuration runs.
    */
   public void setEndTime(long endTime) {
      long start = System.currentTimeMillis();
      this.endTime = endTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getAttempts() {
      long start = System.currentTimeMillis();
      int value = this.attempts;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Stored for getDuration, and not checked against endTime.
    */
   public void setStartTime(long startTime) {
      long start = System.currentTimeMillis();
      this.startTime = startTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setKey(String key) {
      long start = System.currentTimeMillis();
      this.key = key;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public long getEndTime() {
      long start = System.currentTimeMillis();
      long value = this.endTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setPath(String path) {
      long start = System.currentTimeMillis();
      this.path = path;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setSummary(String summary) {
      long start = System.currentTimeMillis();
      this.summary = summary;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getEndpoint() {
      long start = System.currentTimeMillis();
      String value = this.endpoint;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getName() {
      long start = System.currentTimeMillis();
      String value = this.name;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * A primitive boolean that defaults to false and is unrelated to the boxed enabled field.
    */
   public boolean isActive() {
      long start = System.currentTimeMillis();
      boolean value = this.active;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setIndex(int index) {
      long start = System.currentTimeMillis();
      this.index = index;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getSize() {
      long start = System.currentTimeMillis();
      int value = this.size;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setWeight(double weight) {
      long start = System.currentTimeMillis();
      this.weight = weight;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getText() {
      long start = System.currentTimeMillis();
      String value = this.text;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Writes the category directly and skips applyCode's mapping, so any int is accepted, for
    * example 7, even though the defined categories are 1 through 4.
    */
   public void setCategory(int category) {
      long start = System.currentTimeMillis();
      this.category = category;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setName(String name) {
      long start = System.currentTimeMillis();
      this.name = name;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getRank() {
      long start = System.currentTimeMillis();
      int value = this.rank;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setActive(boolean active) {
      long start = System.currentTimeMillis();
      this.active = active;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public String getKey() {
      long start = System.currentTimeMillis();
      String value = this.key;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public int getPriority() {
      long start = System.currentTimeMillis();
      int value = this.priority;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getDescription() {
      long start = System.currentTimeMillis();
      String value = this.description;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setLink(String link) {
      long start = System.currentTimeMillis();
      this.link = link;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * After applyCode(502) this returns 1, after applyCode(1500) it returns 3, and before any call
    * it returns 0.
    */
   public int getCategory() {
      long start = System.currentTimeMillis();
      int value = this.category;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getTitle() {
      long start = System.currentTimeMillis();
      String value = this.title;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getStartTime() {
      long start = System.currentTimeMillis();
      long value = this.startTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Returns the stored body reference, or null if setBody was never called or was given null.
    */
   public String getBody() {
      long start = System.currentTimeMillis();
      String value = this.body;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548413L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }
}
