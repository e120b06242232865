/*
 * A single shared instance, usable as a sentinel distinct from null.
 */
package placeholder;

public final class NoPlaceholderValue {
    public static final NoPlaceholderValue INSTANCE = new NoPlaceholderValue();
}
