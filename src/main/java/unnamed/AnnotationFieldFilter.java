/*
 * Decides, for fastjson serialization, which properties of objects of one model class are written
 * out. The constructor reads the JSONField names declared on that class's fields into a whitelist.
 * A second set, initially empty, holds names to drop, and callers fill it through the live set
 * returned by getExcludedNames. Before each property is written, the serializer calls apply, which
 * passes anything that is not an instance of the target class and otherwise lets exclusion win
 * over the whitelist.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class AnnotationFieldFilter implements PropertyPreFilter {
    /**
     * Whitelist of names from JSONField annotations; while it is empty, every non-excluded
     * property of the target class passes.
     */
    private final Set<String> annotatedNames = new HashSet<String>();

    /**
     * Nothing here adds to it; getExcludedNames returns this same set, so names added there affect
     * later apply calls.
     */
    private final Set<String> excludedNames = new HashSet<String>();

    private final Class<?> targetClass;

    public AnnotationFieldFilter(Class<? extends Model> clazz) {
        targetClass = clazz;

        // getDeclaredFields sees only fields declared in clazz itself, so annotations in
        // superclasses are not collected.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField anno = field.getAnnotation(JSONField.class);
            if (null == anno) {
                continue;
            }
            annotatedNames.add(anno.name());
        }

    }

    public Set<String> getAnnotatedNames() {
        long start = System.currentTimeMillis(); Set<String> result = annotatedNames; long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getExcludedNames() {
        long start = System.currentTimeMillis(); Set<String> result = excludedNames; long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True lets the serializer write the property, false skips it. Example with whitelist {id,
     * title} and excluded {title}: "id" gives true, "title" gives false because exclusion is
     * checked first, and "desc" gives false because it is not whitelisted.
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long start = System.currentTimeMillis();
        if (source == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Objects of other classes, such as nested values, are not filtered.
        if (null != targetClass && !targetClass.isInstance(source)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (excludedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (annotatedNames.size() == 0 || annotatedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis(); Class<?> result = targetClass; long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
