package app.dispatch

// For app/autofill/ResourceUtils.kt (requireValid): checks one value of a group; a
// negative value is invalid.
object KeyboardEventLog {
    fun check(value: Int) {
        require(value >= 0) { "Invalid value: $value" }
    }
}
