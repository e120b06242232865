package app.eldania

/**
 * For steps/Step2.java (next/previous): the element at [index] counted round the list, so one
 * past the last is the first and one before the first is the last.
 */
fun <T> getCyclic(index: Int, list: List<T>): T = list[index.mod(list.size)]
