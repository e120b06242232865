package arrays

// Gap filled for holders/TaggedHolder.kt: the list trimmed to its size (empty and single lists shared).
fun compact(list: ArrayList<*>): List<*> = when (list.size) {
    0 -> emptyList<Any?>()
    1 -> listOf(list[0])
    else -> list.apply { trimToSize() }
}
