/*
 * Forwards a state change to the handler only while the holder's reference still points at this
 * listener.
 */
package text.input

internal class TextInputListener(
    val sessionRef: SessionHolder, val handler: TextInputService
) {
    fun notifyStateChanged(value: TextFieldValue, mappingOld: TextFieldValue) {
        if (sessionRef.ref.get() === this) handler.onStateChanged(value, mappingOld)
    }
}
