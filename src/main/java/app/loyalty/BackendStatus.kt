/*
 * Status values, most paired with a backend string code; INITIAL_RECEIVED and UNKNOWN keep the
 * default null.
 */
package app.loyalty

enum class BackendStatus(val backendStatusCode: String? = null) {

    INITIAL_RECEIVED(),
    RECEIVED("received"),
    ERROR_DISPLAYED("error_displayed"),
    DISPLAYED("displayed"),
    TRANSFERRED("transfered"),
    UNKNOWN();
}
