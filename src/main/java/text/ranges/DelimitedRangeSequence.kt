/*
 * Stores the inputs unchanged; every iterator() call hands this whole object to a new
 * DelimitedRangeIterator, so each iteration starts on its own.
 */
package text.ranges

/**
 * The ranges of [input] between the delimiters that [getNextMatch] finds (each match as
 * index to length), starting at [startIndex]; a positive [limit] caps the number of ranges.
 */
class DelimitedRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = DelimitedRangeIterator(this)
}
