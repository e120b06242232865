/*
 * Mask bit 1 sets the text to null; enabled has no argument and is true only when bit 2 is set.
 */
package app.payment2;

public final class OptionalTextInput implements OrderAction {
    public final String text;
    public final boolean enabled;

    public OptionalTextInput(String text, int i) {
        text = (i & 1) != 0 ? null : text;
        boolean z = (i & 2) != 0;
        this.text = text;
        this.enabled = z;
    }
}
