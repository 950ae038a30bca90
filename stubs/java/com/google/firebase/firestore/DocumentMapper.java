/*
 * Part of the Firebase Firestore stand-in (no registry serves Firestore): turns the app's values
 * and objects into document data and back, and orders values for queries.
 *
 * Document data is kept as maps of: null, Boolean, Long (all integral numbers), Double (all
 * other numbers), String, Timestamp (also for Date), List and Map. An object is written as the
 * map of its properties: public getters (getX/isX) and public fields, named as the bean property
 * ("getMainThredid" -> "mainThredid"); a property is left out when its getter, setter or a public
 * field of that name is marked @Exclude; a null @ServerTimestamp property gets the time of the write.
 * toObject fills a new instance (no-argument constructor) through its public setters or fields,
 * converting each value to the declared type (generics included); data without a matching
 * property is ignored.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DocumentMapper {

    private DocumentMapper() {
    }

    // ---- writing -------------------------------------------------------------------------

    /** The document form of {@code value}; FieldValue sentinels are kept as they are. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Timestamp || value instanceof FieldValue) {
            return value;
        }
        // Short, Byte and, in the branch below, any other Number such as BigDecimal are accepted
        // here. The library's mapper throws for numbers that are not int, long, float or double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps written to documents need String keys, found " + entry.getKey());
                }
                map.put((String) entry.getKey(), toStored(entry.getValue()));
            }
            return map;
        }
        // Any Collection, and below any array, is written as a list here. The library's mapper
        // throws for arrays and for collections that are not Lists.
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toStored(element));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toStored(Array.get(value, i)));
            }
            return list;
        }
        return beanToMap(value);
    }

    /** The document data of a map or an object given to set(). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toDocumentData(Object data) {
        Object stored = toStored(data);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable object, found " + data);
        }
        return (Map<String, Object>) stored;
    }

    /**
     * An object with no readable property gives an empty map here. The library's mapper throws
     * instead, because there are no properties to serialize.
     */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Property property : BeanInfo.of(bean.getClass()).properties.values()) {
            if (!property.readable()) {
                continue;
            }
            Object value = property.read(bean);
            // This stores the device clock at write time. The library writes a server-timestamp
            // sentinel that the backend resolves, so a stored value here can differ from the
            // server's time.
            if (value == null && property.serverTimestamp) {
                value = Timestamp.now();
            }
            map.put(property.name, toStored(value));
        }
        return map;
    }

    /** Deep copy of document data, so callers can change what they get. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                list.add(copy(element));
            }
            return list;
        }
        return value;
    }

    /** Merges {@code source} into {@code target}: nested maps merge, FieldValue.delete() removes. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            Object existing = target.get(entry.getKey());
            if (FieldValue.isDelete(value)) {
                target.remove(entry.getKey());
            } else if (value instanceof Map && existing instanceof Map) {
                merge((Map<String, Object>) existing, (Map<String, Object>) value);
            } else {
                target.put(entry.getKey(), stripDeletes(value));
            }
        }
    }

    /** Sets (or with FieldValue.delete() removes) the field at {@code path}, creating maps on the way. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> data, FieldPath path, Object value) {
        Map<String, Object> map = data;
        List<String> segments = path.segments;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object next = map.get(segments.get(i));
            if (!(next instanceof Map)) {
                if (FieldValue.isDelete(value)) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                map.put(segments.get(i), next);
            }
            map = (Map<String, Object>) next;
        }
        String last = segments.get(segments.size() - 1);
        if (FieldValue.isDelete(value)) {
            map.remove(last);
        } else {
            map.put(last, stripDeletes(value));
        }
    }

    @SuppressWarnings("unchecked")
    private static Object stripDeletes(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.values().removeIf(FieldValue::isDelete);
            for (Object nested : map.values()) {
                stripDeletes(nested);
            }
        }
        return value;
    }

    /** The value at {@code path}, or {@link #MISSING}. */
    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, FieldPath path) {
        Object current = data;
        for (String segment : path.segments) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    static final Object MISSING = new Object();

    // ---- ordering ------------------------------------------------------------------------

    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        return 6;
    }

    static boolean sameType(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, lists, maps. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int order = Integer.compare(typeOrder(a), typeOrder(b));
        if (order != 0) {
            return order;
        }
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // Double.compare sorts NaN after every other number. Firestore's order puts NaN before all
        // other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof List) {
            List<Object> left = (List<Object>) a;
            List<Object> right = (List<Object>) b;
            for (int i = 0; i < Math.min(left.size(), right.size()); i++) {
                int element = compare(left.get(i), right.get(i));
                if (element != 0) return element;
            }
            return Integer.compare(left.size(), right.size());
        }
        if (a instanceof Map) {
            // Unequal maps are ordered by hash code here. Firestore orders maps by their sorted
            // keys and then their values, so a range or orderBy over map fields can sort
            // differently.
            return a.equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
        }
        return 0;
    }

    // ---- reading -------------------------------------------------------------------------

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return type.cast(convert(data, type, type.getSimpleName()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type, String where) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            if (raw.isPrimitive()) {
                throw failure(value, raw, where);
            }
            return null;
        }
        if (raw == Object.class) {
            return copy(value);
        }
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw failure(value, raw, where);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw failure(value, raw, where);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (!(value instanceof Number)) throw failure(value, raw, where);
            Number number = (Number) value;
            // intValue() silently wraps a stored Long outside the 32-bit range, for example 2^31
            // gives -2^31. The library's mapper throws for an out-of-range value read into an int.
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == short.class || raw == Short.class) return number.shortValue();
            if (raw == byte.class || raw == Byte.class) return number.byteValue();
            if (raw == Number.class) return number;
            throw failure(value, raw, where);
        }
        if (raw == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw failure(value, raw, where);
        }
        if (raw == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            throw failure(value, raw, where);
        }
        if (raw.isEnum()) {
            if (value instanceof String) return Enum.valueOf((Class<Enum>) raw, (String) value);
            throw failure(value, raw, where);
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) throw failure(value, raw, where);
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                    ? new HashMap<>() : (Map<String, Object>) newInstance(raw);
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType, where + "." + entry.getKey()));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) throw failure(value, raw, where);
            Type elementType = typeArgument(type, 0);
            Collection<Object> collection = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                    ? new ArrayList<>() : (Collection<Object>) newInstance(raw);
            for (Object element : (List<Object>) value) {
                collection.add(convert(element, elementType, where));
            }
            return collection;
        }
        // Arrays are filled from lists here. The library's mapper refuses to deserialize into
        // arrays and asks for Lists.
        if (raw.isArray()) {
            if (!(value instanceof List)) throw failure(value, raw, where);
            List<Object> list = (List<Object>) value;
            Type componentType = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), componentType, where));
            }
            return array;
        }
        if (!(value instanceof Map)) {
            throw failure(value, raw, where);
        }
        Object bean = newInstance(raw);
        BeanInfo info = BeanInfo.of(raw);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            // A key with no matching writable property is dropped silently. The library logs a
            // warning for it, unless the class is marked to ignore or to throw on extra
            // properties.
            Property property = info.properties.get(entry.getKey().toLowerCase(Locale.ROOT));
            if (property != null && property.writable()) {
                property.write(bean, convert(entry.getValue(), property.writeType(), where + "." + entry.getKey()));
            }
        }
        return bean;
    }

    private static RuntimeException failure(Object value, Class<?> type, String where) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + (value == null ? "null" : value.getClass().getName()) + " to " + type.getSimpleName()
                + " (found in field '" + where + "')");
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > index) return arguments[index];
        }
        return Object.class;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
    }

    // ---- bean properties -----------------------------------------------------------------

    private static final class Property {
        final String name;
        Method getter;
        Method setter;
        Field publicField;
        boolean excluded;
        boolean serverTimestamp;

        Property(String name) {
            this.name = name;
        }

        boolean readable() {
            return !excluded && (getter != null || publicField != null);
        }

        boolean writable() {
            return !excluded && (setter != null || publicField != null);
        }

        Object read(Object bean) {
            try {
                return getter != null ? getter.invoke(bean) : publicField.get(bean);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + name, e);
            }
        }

        Type writeType() {
            return setter != null ? setter.getGenericParameterTypes()[0] : publicField.getGenericType();
        }

        void write(Object bean, Object value) {
            try {
                if (setter != null) {
                    setter.invoke(bean, value);
                } else {
                    publicField.set(bean, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property " + name, e);
            }
        }
    }

    private static final class BeanInfo {
        private static final Map<Class<?>, BeanInfo> CACHE = new ConcurrentHashMap<>();

        /** By lower-case property name. */
        final Map<String, Property> properties = new LinkedHashMap<>();

        static BeanInfo of(Class<?> type) {
            BeanInfo info = CACHE.get(type);
            if (info == null) {
                info = new BeanInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }

        private BeanInfo(Class<?> type) {
            for (Method method : type.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class
                        || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                String methodName = method.getName();
                if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class) {
                    // @PropertyName is not read here, so a property always takes its name from the
                    // getter, setter or field. In the library that annotation renames it.
                    String name = methodName.startsWith("get") && methodName.length() > 3 ? methodName.substring(3)
                            : methodName.startsWith("is") && methodName.length() > 2
                            && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)
                            ? methodName.substring(2) : null;
                    if (name != null && !methodName.equals("getClass")) {
                        Property property = property(decapitalize(name));
                        property.getter = method;
                        mark(property, method.getAnnotation(Exclude.class) != null,
                                method.getAnnotation(ServerTimestamp.class) != null);
                    }
                } else if (method.getParameterTypes().length == 1 && methodName.startsWith("set") && methodName.length() > 3) {
                    Property property = property(decapitalize(methodName.substring(3)));
                    property.setter = method;
                    mark(property, method.getAnnotation(Exclude.class) != null, false);
                }
            }
            for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
                for (Field field : current.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    Property existing = properties.get(field.getName().toLowerCase(Locale.ROOT));
                    if (Modifier.isPublic(modifiers)) {
                        Property property = existing != null ? existing : property(field.getName());
                        if (property.publicField == null) {
                            property.publicField = field;
                        }
                        existing = property;
                    }
                    if (existing != null) {
                        // as the library does: @Exclude counts on a public field only, @ServerTimestamp on any field
                        mark(existing, Modifier.isPublic(modifiers) && field.getAnnotation(Exclude.class) != null,
                                field.getAnnotation(ServerTimestamp.class) != null);
                    }
                }
            }
        }

        private Property property(String name) {
            String key = name.toLowerCase(Locale.ROOT);
            Property property = properties.get(key);
            if (property == null) {
                property = new Property(name);
                properties.put(key, property);
            }
            return property;
        }

        private static void mark(Property property, boolean exclude, boolean serverTimestamp) {
            property.excluded |= exclude;
            property.serverTimestamp |= serverTimestamp;
        }

        private static String decapitalize(String name) {
            // A name starting with two capitals is kept as it is here, so getURL gives "URL". The
            // library's mapper lower-cases every leading capital, giving "url", so such documents
            // use other keys.
            if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
                return name;
            }
            return Character.toLowerCase(name.charAt(0)) + name.substring(1);
        }
    }
}
