/*
 * Null-or-empty checks for text, arrays, collections and maps, each treating null the same as zero
 * length or no elements.
 */
package com.valrinor.framework.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空类
 */
@SuppressWarnings("unused")
public class EmptyUtils {
    public static boolean isEmpty(CharSequence cs) {
        return isNull(cs) || cs.length() == 0;

    }

    public static boolean isEmpty(Object[] array) {
        return isNull(array) || array.length == 0;

    }

    /**
     * A Number[] is also an Object[], so this overload is picked only when the static type is
     * Number[]; both give the same answer.
     */
    public static boolean isEmpty(Number[] array) {
        return isNull(array) || array.length == 0;

    }

    public static boolean isEmpty(Collection<?> collection) {
        return isNull(collection) || collection.isEmpty();

    }

    public static boolean isEmpty(Map<?, ?> map) {
        return isNull(map) || map.isEmpty();

    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
