package app.text.match

/**
 * Sequence of the index ranges of [input] that lie between the delimiter matches found by [nextMatch].
 */
class DelimitedRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * nextMatch returns (index, length) of the next delimiter at or after the given position, or
     * null when there is none.
     */
    override operator fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int =
            -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? =
            null
        var counter =
            0     // just a counter for limit
        // startIndex is clamped into 0..input.length.
        var nextSearchIndex =
            startIndex.coerceIn(0..input.length) // start index of searching for matches of the nextMatch
        var nextStartIndex =
            nextSearchIndex           // start index of the next item (startIndex for the first item)

        private fun done() {
            nextState = 0
            nextItem = null
        }

        private fun calcNext() {
            // -1 means the last item was already produced.
            if (nextSearchIndex < 0) {
                done()
                return
            }

            // The limit-th item takes the rest of the input; for example, limit 2 over "a,b,c"
            // split on "," gives 0..0 and then 2..4.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = IntRange(nextStartIndex, input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match = nextMatch(input, nextSearchIndex)

                if (match == null) {
                    // The tail runs to the end and is empty when nextStartIndex equals
                    // input.length.
                    nextItem = IntRange(nextStartIndex, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = nextStartIndex until index
                    nextStartIndex = index + length
                    // Shift search further if the match is empty, otherwise we'll match the empty string at this position again.
                    nextSearchIndex = index + length + if (length == 0) 1 else 0
                }
            }

            nextState = 1
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            // Works without a prior hasNext() call because the item is computed lazily.
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }
    }
}
