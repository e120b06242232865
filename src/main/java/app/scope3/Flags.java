/*
 * Base for flag sets given as bit masks; subclasses supply the mask, and toString prints only the
 * simple class name.
 */
package app.scope3;

public abstract class Flags {
    public abstract int mask();

    public final String toString() {
        return getClass().getSimpleName();
    }
}
