package app.clickstream

/**
 * For app/login/AuthScreenKt: one part of a text field (an icon's colour, its label, or the [flow] that
 * formats what is typed and the [callback] that checks it).
 */
class ContentClickstream(val value: Any? = null, val flow: Any? = null, val callback: Any? = null)
