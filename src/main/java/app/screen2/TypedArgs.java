/*
 * Marker value that pairs an int type tag with an argument array, kept as passed.
 */
package app.screen2;

public final class TypedArgs implements Marker {

    public final Object[] args;
    public final int type;

    public TypedArgs(int type, Object... args) {
        this.type = type;
        this.args = args;
    }
}
