/*
 * Copies return new collections holding the same element references, so changing a copy's
 * membership leaves the source untouched.
 */
package br.com.torlalin.cleanversion.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shallow copies of collections; a null collection gives null.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Any List comes back as an ArrayList in the same order, e.g. a LinkedList.
     */
    public static <T> ArrayList<T> cloneArrayList(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    public static <T> Set<T> cloneHashSet(Set<T> set) {
        return set == null ? null : new HashSet<>(set);
    }
}
