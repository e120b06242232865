/*
 * Immutable pairing of an integer code with a text label.
 */
package app.scope3;

public final class NamedValue {
    public final int code;
    public final String label;

    public NamedValue(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
