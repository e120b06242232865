package app.compat

/** Compares the toggle keys a remote answer carries with the keys the app expects. */
class PaymentMapperUtils {
    /** The expected keys that the remote answer lacks. */
    fun findMissingKeys(remote: Map<String, Boolean>, expected: Set<String>): LinkedHashSet<String> =
        expected.filterTo(LinkedHashSet<String>()) { it !in remote }
}
