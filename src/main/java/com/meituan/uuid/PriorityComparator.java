/*
 * Orders Pair<String, Float> entries by their Float value in descending order by comparing the
 * second argument against the first.
 */
package com.meituan.uuid;

import android.util.Pair;

import java.util.Comparator;

/**
 * 比较器的实现
 */
final class PriorityComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ((Pair<String, Float>) (obj2)).second.compareTo(((Pair<String, Float>) (obj1)).second);
    }

}
