package zaltafen.sdk.global.network.models

/**
 * Multipurpose Internet Mail Extensions types
 */
internal enum class MimeType(val type: String) {
    /**
     * The type string is the exact header value, so it must stay lowercase and unparameterised.
     */
    APPLICATION_JSON(type = "application/json"),
}
