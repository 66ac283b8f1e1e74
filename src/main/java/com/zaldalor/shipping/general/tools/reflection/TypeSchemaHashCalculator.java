package com.zaldalor.shipping.general.tools.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeSchemaHashCalculator {

    /**
     * Hash of the instance fields' names and types; the same in every process while the class is
     * unchanged.
     */
    public static String calculate(Class<?> type) {
        List<String> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // The declaring class is part of each entry, so a field in a superclass stays
                    // distinct from a subclass field of the same name.
                    fields.add(c.getName() + "." + field.getName() + ":" + field.getGenericType());
                }
            }
        }
        // getDeclaredFields has no fixed order, so the list is sorted before hashing.
        Collections.sort(fields);
        // String.hashCode is defined by the language and is stable across processes. Two different
        // schemas can still share the same 32 bits.
        return Integer.toHexString(fields.toString().hashCode());
    }
}
