package app.style

/**
 * Open base; the four optional ComposerImpl sides default to null and take part in equality.
 */
open class ComponentShapes(
    open val leading: ScreenRecordingCallback,
    open val trailing: ScreenRecordingCallback,
    private val top: ComposerImpl? = null,
    private val bottom: ComposerImpl? = null,
    private val start: ComposerImpl? = null,
    private val end: ComposerImpl? = null
): LayoutStyle {
    // The form the sign-in screen (app/login/AuthScreenKt) names the two sizes in: its width and height.
    constructor(normal: ScreenRecordingCallback, pressed: ScreenRecordingCallback) : this(leading = normal, trailing = pressed, top = null)

    companion object {
        /** A section as wide as its parent and as high as a row (app/ui/banner/ActionBanner). */
        val standard = ComponentShapes(ShapeStyles, ComposerImpl(56))
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentShapes) return false
        if (leading != other.leading) return false
        if (trailing != other.trailing) return false
        if (top != other.top) return false
        if (bottom != other.bottom) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    /**
     * Null sides add 0; non-null sides add their value, so sides with equal value hash alike.
     */
    override fun hashCode(): Int {
        var result = leading.hashCode()
        result = 31 * result + trailing.hashCode()
        result = 31 * result + (top?.value ?: 0)
        result = 31 * result + (bottom?.value ?: 0)
        result = 31 * result + (start?.value ?: 0)
        result = 31 * result + (end?.value ?: 0)
        return result
    }
}
