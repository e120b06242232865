/*
 * Base runtime exception that carries an optional extra string and prints the class name, the
 * localized message and that string.
 */
package app.screen2

open class ErrorBase(message: String, val additionalInfo: String?) : RuntimeException(message) {

    /**
     * Final, so every subclass shares this exact format.
     */
    final override fun toString(): String {
        return "${javaClass.name} (message='${localizedMessage}', additionalInfo='$additionalInfo')"
    }
}
