/*
 * Reads a field by reflection, even a private one, looking it up only on the given declaring class
 * and not on its superclasses.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * 反射读取对象在指定类里声明的字段（可为私有）
 */
public class ReflectUtils2 {

    public static Object getFieldValue(Object target, Class<?> declaringClass, String fieldName) throws Throwable {
        Field field = declaringClass.getDeclaredField(fieldName);
        // Without this, reading a private field would throw IllegalAccessException.
        field.setAccessible(true);
        return field.get(target);
    }
}
