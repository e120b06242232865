/*
 * Singleton flag set whose mask is 0, so it selects no bit.
 */
package app.scope3;

public final class NoFlags extends Flags {
    public static final NoFlags instance = new NoFlags();

    public final int mask() {
        return 0;
    }
}
