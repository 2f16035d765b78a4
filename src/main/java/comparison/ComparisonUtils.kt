/*
 * Compares two values through a series of selectors, where the first non-zero result wins and null
 * sorts before any non-null value. naturalOrder exposes the shared natural comparator.
 */
package comparison

internal fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int = when {
    // Identity also covers the case where both are null, so two nulls compare equal.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

internal fun <T> compareBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
    // Calling this with no selectors throws IllegalArgumentException.
    require(selectors.size > 0)
    return compareBySelectors(a, b, selectors)
}

private fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (fn in selectors) {
        val v1 = fn(a)
        val v2 = fn(b)
        val diff = compareNullable(v1 as Comparable<Any?>?, v2 as Comparable<Any?>?)
        // For example, with selectors age then name, equal ages give 0 here and the name
        // comparison decides.
        if (diff != 0) return diff
    }
    return 0
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
