/*
 * Stand-in for the Firebase SDKs' own object mapper, shared by the in-memory Realtime Database
 * and Firestore stand-ins in stubs/. Writes a bean through its getters into plain maps and reads
 * such maps back through a class's no-argument constructor and setters.
 */
package com.google.firebase;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BeanMapper {

    private BeanMapper() {}

    /** Strings, numbers, booleans as they are; maps and lists copied; any other object by its getters. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) copy.add(toPlain(item));
            return copy;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Method m : value.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || name.equals("getClass")) continue;
            String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : "";
            if (property.isEmpty()) continue;
            try {
                map.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), toPlain(m.invoke(value)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read " + name + " of " + value.getClass(), e);
            }
        }
        return map;
    }

    /** Builds a {@code type} from a plain value; for maps each key goes to its setter, unknown keys are skipped. */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> type) {
        if (value == null) return null;
        if (type.isInstance(value)) return type.cast(value);
        if (type == String.class) return (T) String.valueOf(value);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
        }
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                        m.invoke(object, convert(e.getValue(), m.getParameterTypes()[0]));
                        break;
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not map to " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (value == null && type.isPrimitive()) {
            throw new IllegalArgumentException("null for a " + type + " property");
        }
        return type.isPrimitive() || value == null ? value : toObject(value, type);
    }
}
