package text

/**
 * A [Sequence] that returns the ranges of substrings of the [input] [CharSequence]
 * that are determined by the specification [startIndex], [limit], and [search].
 *
 * @property startIndex the index from which to start finding the delimiters and return the results.
 * @property limit limits the number of elements returned by this sequence; zero or less means no limit.
 * @property search the function to find the first occurrence of the delimiter in the string starting from the
 *                  given index. After the delimiter found the function does return its `startIndex` and `length`.
 *                  If there are no delimiters the function does return `null`.
 */

internal class StringSplitSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val search: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * Each call builds fresh state, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
        // An out-of-range start is clamped: -3 becomes 0, and 10 on "abc" becomes 3.
        private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex: Int = currentStartIndex
        private var nextItem: IntRange? = null
        private var counter = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // && binds before ||, so counter advances only when a limit is set; on reaching it
                // the rest of the input becomes the last item. With a comma delimiter, "a,b,c" and
                // limit 2 give 0..0 and 2..4. nextSearchIndex passes input.length only after a
                // zero-length match at the end.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {             // Limiting support
                    nextItem = currentStartIndex..input.lastIndex                    // Split result item to yield
                    nextSearchIndex = -1                                                    // Indication no further searching required
                } else {
                    val match = search(input, nextSearchIndex)
                    if (match == null) {
                        // The last item may be empty: "a," split on commas yields 0..0 then 2..1.
                        nextItem = currentStartIndex..input.lastIndex                // Split result item to yield
                        nextSearchIndex = -1                                                // Indication no further searching required
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index                         // Split result item to yield
                        currentStartIndex = index + length                                  // Next part's start
                        // After a zero-length match the search moves one character ahead so the
                        // same spot is not matched again; the next item still starts at the match.
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)   // Calculating next search start index
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {

            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            // State 1 is only set together with nextItem, so this cast holds.
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        // Repeated calls do not advance; the computed item is kept until next() takes it.
        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
