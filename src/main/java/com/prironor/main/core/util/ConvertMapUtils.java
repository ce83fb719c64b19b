package com.prironor.main.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConvertMapUtils {

    /**
     * Puts the declared instance fields of the object and of its superclasses into a map, keyed by
     * field name, each value as String.valueOf. Null fields are left out, so a @FieldMap request
     * never carries a null. A field of a subclass hides one of the same name in a superclass.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> objectToMap(Object obj) throws Exception {
        Map<String, V> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        for (Class<?> clazz = obj.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null) {
                    map.put(field.getName(), (V) String.valueOf(value));
                }
            }
        }
        return map;
    }
}
