/*
 * Holds one immutable int with no behavior beyond storing it.
 */
package app.counter;

public final class Count {
    public final int value;

    public Count(int value) {
        this.value = value;
    }
}
