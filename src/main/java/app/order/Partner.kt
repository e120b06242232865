package app.order

/**
 * logoUrl is nullable, so a partner may have no logo.
 */
internal data class Partner(
    val name: String,
    val logoUrl: String?
)
