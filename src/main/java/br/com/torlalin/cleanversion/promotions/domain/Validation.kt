/*
 * Checks a set of values against one predicate. ensure collects the varargs, validStrings and
 * notNulls supply predicates, and toBe returns false at the first failing value. toBe returns true
 * when no value fails, which includes an empty set.
 */
package br.com.torlalin.cleanversion.promotions.domain

class Validation<T>(private val values: Array<out T>) {
    companion object {
        fun <T> ensure(vararg values: T): Validation<T> {
            return Validation(values)
        }

        fun validStrings(): (String?) -> Boolean {
            return { it?.isNotEmpty() ?: false }
        }

        fun notNulls(): (Any?) -> Boolean {
            return { it != null }
        }
    }

    fun toBe(validation: (T) -> Boolean): Boolean {
        for (s in values) {
            if (!validation(s)) {
                return false
            }
        }
        return true
    }
}
