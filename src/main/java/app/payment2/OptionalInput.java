/*
 * Mask bit 1 sets the text to null and bit 4 forces enabled to false; otherwise both arguments are
 * kept as given.
 */
package app.payment2;

public final class OptionalInput implements OrderAction {
    public final String text;
    public final boolean enabled;

    public OptionalInput(String str, boolean enabled, int i) {
        String str2 = (i & 1) != 0 ? null : str;
        enabled = (i & 4) != 0 ? false : enabled;
        this.text = str2;
        this.enabled = enabled;
    }
}
