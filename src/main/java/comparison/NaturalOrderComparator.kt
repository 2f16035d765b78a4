package comparison

/**
 * Orders values by their own compareTo. reversed returns the shared reverse singleton instead of a
 * new wrapper.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseOrderComparator
    }
}
