/*
 * Holds a set of dangling words and a merge symbol, which default to a stock word list and the
 * no-break space U+00A0. Equality, hashing and toString are written out by hand over both fields,
 * so instances compare by value.
 */
package app.richtext

class TransformParam(
    val danglingWords: Set<String> = defaultDanglingWords,
    val mergeSymbol: String = "${'\u00A0'}"
) {
    /**
     * Two instances are equal when their sets hold the same words and their symbols match; set
     * equality ignores order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TransformParam) return false

        if (danglingWords != other.danglingWords) return false
        if (mergeSymbol != other.mergeSymbol) return false

        return true
    }

    /**
     * Combines both field hashes with the usual 31 multiplier, so instances that equals treats as
     * equal hash alike.
     */
    override fun hashCode(): Int {
        var result = danglingWords.hashCode()
        result = 31 * result + mergeSymbol.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformParam(danglingWords=$danglingWords, mergeSymbol=$mergeSymbol)"
    }

    companion object {
        /**
         * Stock word list of short lower-case Russian prepositions, followed by conjunctions and
         * particles.
         */
        private val defaultDanglingWords =
            setOf(
                "без",
                "в",
                "вне",
                "во",
                "для",
                "до",
                "за",
                "из",
                "изо",
                "к",
                "ко",
                "меж",
                "на",
                "над",
                "о",
                "об",
                "обо",
                "от",
                "ото",
                "по",
                "под",
                "при",
                "про",
                "с",
                "со",
                "у",
                "a",
                "абы",
                "аж",
                "ай",
                "ак",
                "ака",
                "аки",
                "ако",
                "али",
                "аль",
                "ан",
                "аще",
                "бо",
                "всё",
                "где",
                "да",
                "еже",
                "ещё",
                "ж",
                "же",
                "и",
                "ибо",
                "или",
                "иль",
                "ино",
                "как",
                "ли",
                "ль",
                "н",
                "ни",
                "но",
                "раз",
                "то",
                "тож",
                "чем",
                "чи",
                "что",
                "яко"
            )

        /**
         * Shared instance built from both defaults; since equality is by value, any freshly built
         * TransformParam() equals it.
         */
        val DEFAULT = TransformParam()
    }
}
