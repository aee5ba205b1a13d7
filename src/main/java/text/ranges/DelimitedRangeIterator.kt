/*
 * Splits `sequence.input` into ranges that lie between the delimiter matches `getNextMatch`
 * reports as (index, length) pairs. `state` works lazily: -1 means the next range is not computed
 * yet, 1 means it is ready, and 0 means iteration is finished. `hasNext` and `next` compute each
 * range only once. `rangeStart` marks where the current piece begins. `searchIndex` marks where
 * the next search begins and becomes -1 after the last piece.
 */
package text.ranges

class DelimitedRangeIterator(val sequence: DelimitedRangeSequence) : Iterator<IntRange> {
    var nextRange: IntRange? = null
    var stepCount = 0
    var state = -1
    /**
     * A start index outside the input is clamped to 0 or to the input length.
     */
    var rangeStart = sequence.startIndex.coerceIn(0, sequence.input.length)
    var searchIndex = rangeStart

    fun computeNext() {
        val index = searchIndex
        if (index < 0) {
            state = 0
            nextRange = null
        } else {
            // With a positive limit, the limit-th range takes the rest of the input. Example:
            // limit 2 on "a,b,c" split at commas gives 0..0 and then 2..4.
            if (sequence.limit > 0 && ++stepCount >= sequence.limit || index > sequence.input.length) {
                nextRange = IntRange(rangeStart, sequence.input.lastIndex)
                searchIndex = -1
            } else {
                val match = sequence.getNextMatch(sequence.input, index)
                if (match == null) {
                    // With a trailing delimiter or empty input, the last range is empty because
                    // `rangeStart` equals the input length.
                    nextRange = IntRange(rangeStart, sequence.input.lastIndex)
                    searchIndex = -1
                } else {
                    val matchIndex = match.first
                    val matchLength = match.second
                    val range = rangeStart until matchIndex
                    nextRange = range
                    rangeStart = matchIndex + matchLength
                    // An empty match advances the search by one character
                    searchIndex = rangeStart + (if (matchLength == 0) 1 else 0)
                }
            }
            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) throw NoSuchElementException()
        val `result` = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }
}
