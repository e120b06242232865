package Zm

/**
 * Same as f_2: a new k from the long and previous, third argument zero.
 */
object g_2 : Function2<Long, k?, k> {
    override fun invoke(l: Long, previous: k?): k =
        k(l, previous, 0)
}
