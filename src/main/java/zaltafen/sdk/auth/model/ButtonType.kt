/*
 * Gives each button style an integer code: 0 for default, 1 for white.
 */
package zaltafen.sdk.auth.model

enum class ButtonType(val buttonType: Int) {
    DEFAULT_TYPE(0),
    WHITE_TYPE(1)
}
