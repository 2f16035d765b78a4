package comparison

/**
 * Swaps the arguments to give descending order. Reversing it returns NaturalOrderComparator, so
 * two reversals give back the original object.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }
}
