// Stand-in for Firebase Realtime Database's class mapping (com.google.firebase:firebase-database); see
// FirebaseDatabase. App objects become trees of String/Long/Double/Boolean/Map through their public getters
// and fields, and come back through a no-argument constructor, public setters and fields.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ClassMapper {
    private ClassMapper() {
    }

    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        // Enums are stored by toString() here; Firebase stores an enum by its name(), so the two
        // differ when toString is overridden.
        if (o instanceof Character || o instanceof Enum) return o.toString();
        Map<String, Object> tree = new TreeMap<>();
        try {
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(tree, String.valueOf(e.getKey()), e.getValue());
            } else if (o instanceof Collection) {
                int i = 0;
                // Any Collection is stored as a map keyed "0", "1" and so on here; Firebase
                // serializes only Lists and rejects other collections.
                for (Object item : (Collection<?>) o) put(tree, String.valueOf(i++), item);
            } else {
                // Annotations such as @Exclude and @PropertyName are ignored here, while Firebase
                // honours them.
                for (Method m : o.getClass().getMethods()) {
                    String name = m.getName();
                    boolean getter = name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class
                            || name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class;
                    if (getter && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class
                            && !Modifier.isStatic(m.getModifiers())) {
                        put(tree, propertyName(name), m.invoke(o));
                    }
                }
                for (Field f : o.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) put(tree, f.getName(), f.get(o));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot store " + o.getClass().getName(), e);
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void put(Map<String, Object> tree, String key, Object value) {
        Object child = toTree(value);
        if (child != null) tree.put(key, child);
    }

    /** Firebase's property name: the getter/setter name without its prefix, leading capitals lowered. */
    private static String propertyName(String method) {
        char[] chars = method.substring(method.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromTree(Object value, Type type) {
        Class<?> c = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null || c == Object.class || c == Boolean.class || c == boolean.class) return value;
        // Any value is turned into a String here; Firebase throws when a non-string value is read
        // as a String.
        if (c == String.class) return String.valueOf(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            // Numbers are narrowed silently here, so a long beyond int range wraps; Firebase
            // throws when the value is out of 32-bit range.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        if (c.isEnum()) return Enum.valueOf((Class<Enum>) c, (String) value);
        Map<String, Object> tree = (Map<String, Object>) value;
        if (List.class.isAssignableFrom(c)) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; tree.containsKey(String.valueOf(i)); i++) {
                list.add(fromTree(tree.get(String.valueOf(i)), typeArgument(type, 0)));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> e : tree.entrySet()) map.put(e.getKey(), fromTree(e.getValue(), typeArgument(type, 1)));
            return map;
        }
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object o = constructor.newInstance();
            for (Method m : c.getMethods()) {
                Object v = m.getName().startsWith("set") ? tree.get(propertyName(m.getName())) : null;
                if (v != null && m.getParameterCount() == 1) m.invoke(o, fromTree(v, m.getGenericParameterTypes()[0]));
            }
            for (Field f : c.getFields()) {
                Object v = tree.get(f.getName());
                if (v != null && !Modifier.isStatic(f.getModifiers())) f.set(o, fromTree(v, f.getGenericType()));
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + c.getName() + " from the database", e);
        }
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) copy.put(e.getKey(), copy(e.getValue()));
        return copy;
    }

    /** Firebase keeps no empty nodes. */
    @SuppressWarnings("unchecked")
    static void prune(Map<String, Object> node) {
        for (Iterator<Object> it = node.values().iterator(); it.hasNext(); ) {
            Object child = it.next();
            if (child instanceof Map) {
                prune((Map<String, Object>) child);
                if (((Map<?, ?>) child).isEmpty()) it.remove();
            }
        }
    }
}
