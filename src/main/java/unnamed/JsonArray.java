/*
 * Holds an ordered list of JSON values with typed readers and writers that report problems as
 * org.json JSONException. Values enter by appending (put*, addObject, addChecked), by index
 * (put*At, which pads gaps with Java null), or through the constructors, which parse text via
 * JsonTokenReader or wrap collection and array elements with JsonObject.wrap. Strict get* readers
 * go through getValue and throw on a missing, null or unconvertible entry, while opt* readers go
 * through optObject and fall back to a default. Output runs through JSONStringer in writeTo,
 * toString, toJsonString and join.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class JsonArray {
   /**
    * May hold Java null slots left by putAt padding, which getValue rejects and isNullAt reports
    * as null.
    */
   private final List<Object> values;

   public JsonArray() {
      this.values = new ArrayList();
   }

   public JsonArray putBooleanAt(int index, boolean value) throws JSONException {
      return this.putAt(index, value);
   }

   public int length() {
      return this.values.size();
   }

   public boolean optBoolean(int index) {
      return this.optBooleanOrDefault(index, false);
   }

   public JsonArray putBoolean(boolean value) {
      this.values.add(value);
      return this;
   }

   public boolean getBoolean(int index) throws JSONException {
      Object val = this.getValue(index);
      // A null from JsonValues.toBoolean counts as unconvertible and is raised as a type mismatch
      // naming the index and value.
      Boolean result = JsonValues.toBoolean(val);
      if (result == null) {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         return result;
      }
   }

   /**
    * Bounds-checked read: a negative or past-the-end index gives null instead of throwing, which
    * every opt* reader and isNullAt rely on.
    */
   public Object optObject(int index) {
      return index >= 0 && index < this.values.size() ? this.values.get(index) : null;
   }

   public JsonArray putIntAt(int index, int value) throws JSONException {
      return this.putAt(index, value);
   }

   public JsonArray optJsonArray(int index) {
      Object entry = this.optObject(index);
      return entry instanceof JsonArray ? (JsonArray)entry : null;
   }

   public String optString(int index) {
      return this.optStringOrDefault(index, "");
   }

   /**
    * Strict read behind every get*: a Java null slot throws JSONException, and an out-of-range
    * index, negative included, raises IndexOutOfBoundsException from ArrayList that is rethrown as
    * JSONException carrying the index and current size.
    */
   public Object getValue(int index) throws JSONException {
      try {
         Object value = this.values.get(index);
         if (value == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            return value;
         }
      } catch (IndexOutOfBoundsException e) {
         throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public JsonArray putDoubleAt(int index, double value) throws JSONException {
      return this.putAt(index, value);
   }

   public boolean optBooleanOrDefault(int index, boolean fallback) {
      Boolean result = JsonValues.toBoolean(this.optObject(index));
      return result != null ? result : fallback;
   }

   public JsonObject getJsonObject(int index) throws JSONException {
      Object val = this.getValue(index);
      if (val instanceof JsonObject) {
         return (JsonObject)val;
      } else {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public JsonObject optJsonObject(int index) {
      Object entry = this.optObject(index);
      return entry instanceof JsonObject ? (JsonObject)entry : null;
   }

   @Override
   public boolean equals(Object o) {
      // equals and hashCode both delegate to the backing list, so arrays with equal elements in
      // the same order are equal and hash alike.
      return o instanceof JsonArray && ((JsonArray)o).values.equals(this.values);
   }

   @Override
   public int hashCode() {
      return this.values.hashCode();
   }

   /**
    * Each element is encoded by JSONStringer.value, but the separator is appended straight into
    * the output buffer and is not encoded; open and close use the NULL scope with empty strings
    * instead of the array() and endArray() that writeTo uses.
    */
   public String join(String separator) throws JSONException {
      JSONStringer stringer = new JSONStringer();
      stringer.open(JSONStringer.Scope.NULL, "");

      for(int i = 0; i < this.values.size(); ++i) {
         if (i > 0) {
            stringer.out.append(separator);
         }

         stringer.value(this.values.get(i));
      }

      stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
      return stringer.out.toString();
   }

   /**
    * The number check runs before any padding, so a rejected value leaves the list unchanged. With
    * size 1 and index 3, nulls are appended at slots 1, 2 and 3, then slot 3 is replaced; a
    * negative index skips the loop and set throws IndexOutOfBoundsException.
    */
   public JsonArray putAt(int index, Object value) throws JSONException {
      if (value instanceof Number) {
         JsonValues.checkFinite(((Number)value).doubleValue());
      }

      while(this.values.size() <= index) {
         this.values.add(null);
      }

      this.values.set(index, value);
      return this;
   }

   public JsonArray putLong(long value) {
      this.values.add(value);
      return this;
   }

   public JsonArray putInt(int value) {
      this.values.add(value);
      return this;
   }

   /**
    * Unlike addObject, which appends anything unchecked, numbers first pass through
    * JsonValues.checkFinite.
    */
   public void addChecked(Object object) throws JSONException {
      if (object instanceof Number) {
         JsonValues.checkFinite(((Number)object).doubleValue());
      }

      this.addObject(object);
   }

   public int getInt(int index) throws JSONException {
      Object val = this.getValue(index);
      Integer result = JsonValues.toInteger(val);
      if (result == null) {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         return result;
      }
   }

   public JsonArray getJsonArray(int index) throws JSONException {
      Object val = this.getValue(index);
      if (val instanceof JsonArray) {
         return (JsonArray)val;
      } else {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public long optLong(int index) {
      return this.optLongOrDefault(index, 0L);
   }

   public String getString(int index) throws JSONException {
      Object val = this.getValue(index);
      String result = JsonValues.toStringValue(val);
      if (result == null) {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         return result;
      }
   }

   public String optStringOrDefault(int index, String fallback) {
      String val = JsonValues.toStringValue(this.optObject(index));
      return val != null ? val : fallback;
   }

   public double optDoubleOrDefault(int index, double fallback) {
      Double val = JsonValues.toDouble(this.optObject(index));
      return val != null ? val : fallback;
   }

   public long optLongOrDefault(int index, long fallback) {
      Long result = JsonValues.toLong(this.optObject(index));
      return result != null ? result : fallback;
   }

   public double optDouble(int index) {
      // Defaults to NaN, unlike optInt and optLong, which default to 0.
      return this.optDoubleOrDefault(index, Double.NaN);
   }

   public long getLong(int index) throws JSONException {
      Object val = this.getValue(index);
      Long result = JsonValues.toLong(val);
      if (result == null) {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         return result;
      }
   }

   public JsonArray addObject(Object object) {
      this.values.add(object);
      return this;
   }

   public int optIntOrDefault(int index, int fallback) {
      Integer result = JsonValues.toInteger(this.optObject(index));
      return result != null ? result : fallback;
   }

   public JsonArray putDouble(double value) throws JSONException {
      // Stores the value returned by checkFinite, not the raw argument.
      this.values.add(JsonValues.checkFinite(value));
      return this;
   }

   /**
    * An out-of-range index returns null and changes nothing; otherwise the element is removed and
    * later elements shift down one slot.
    */
   public Object removeAt(int index) {
      return index >= 0 && index < this.values.size() ? this.values.remove(index) : null;
   }

   public void writeTo(JSONStringer stringer) throws JSONException {
      stringer.array();
      Iterator iterator = this.values.iterator();

      while(iterator.hasNext()) {
         Object value = iterator.next();
         stringer.value(value);
      }

      stringer.endArray();
   }

   public JsonArray putLongAt(int index, long value) throws JSONException {
      return this.putAt(index, value);
   }

   /**
    * indentSpaces goes to the JSONStringer constructor; toString uses the no-argument constructor
    * instead.
    */
   public String toJsonString(int indentSpaces) throws JSONException {
      JSONStringer stringer = new JSONStringer(indentSpaces);
      this.writeTo(stringer);
      return stringer.toString();
   }

   /**
    * Pairs names[i] with this[i] up to the shorter length; names [a,b,c] with values [1,2] give
    * {a:1, b:2}. Returns null, not an empty object, when either array is empty.
    */
   public JsonObject toNamedObject(JsonArray names) throws JSONException {
      JsonObject result = new JsonObject();
      int length = Math.min(names.length(), this.values.size());
      if (length == 0) {
         return null;
      } else {
         for(int i = 0; i < length; ++i) {
            String name = JsonValues.toStringValue(names.optObject(i));
            result.put(name, this.optObject(i));
         }

         return result;
      }
   }

   public int optInt(int index) {
      return this.optIntOrDefault(index, 0);
   }

   /**
    * True for an out-of-range index, a padding null, or the JsonObject.NULL sentinel.
    */
   public boolean isNullAt(int index) {
      Object value = this.optObject(index);
      return value == null || value == JsonObject.NULL;
   }

   public double getDouble(int index) throws JSONException {
      Object val = this.getValue(index);
      Double result = JsonValues.toDouble(val);
      if (result == null) {
         throw JsonValues.newTypeMismatch(index, val, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         return result;
      }
   }

   @Override
   public String toString() {
      try {
         JSONStringer stringer = new JSONStringer();
         this.writeTo(stringer);
         return stringer.toString();
      } catch (JSONException e) {
         return null;
      }
   }

   @RequiresApi(19)
   public JsonArray(Collection copyFrom) {
      this();
      if (copyFrom != null) {
         Iterator iterator = copyFrom.iterator();

         while(iterator.hasNext()) {
            Object o = iterator.next();
            this.addObject(JsonObject.wrap(o));
         }
      }

   }

   public JsonArray(JsonTokenReader readFrom) throws JSONException {
      // Reads one value from the reader; anything but a JsonArray is a value mismatch, otherwise
      // this array takes over the parsed array's list instead of copying it.
      Object object = readFrom.nextValue();
      if (!(object instanceof JsonArray)) {
         throw JsonValues.newValueMismatch(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         this.values = ((JsonArray)object).values;
      }
   }

   public JsonArray(String json) throws JSONException {
      this(new JsonTokenReader(json));
   }

   @RequiresApi(19)
   public JsonArray(Object array) throws JSONException {
      // Accepts any Java array, primitive ones included, since java.lang.reflect.Array returns
      // elements boxed; a non-array throws JSONException naming its class, and a null argument
      // fails at getClass().
      if (!array.getClass().isArray()) {
         throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
      } else {
         int length = Array.getLength(array);
         this.values = new ArrayList(length);

         for(int i = 0; i < length; ++i) {
            this.addObject(JsonObject.wrap(Array.get(array, i)));
         }

      }
   }


}
