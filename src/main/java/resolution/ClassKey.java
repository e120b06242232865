/*
 * Provides one shared ClassKey instance, a Preconditions2 subtype with no state.
 */
package resolution;

import scopes.Preconditions2;

public final class ClassKey extends Preconditions2 {
    public static final ClassKey INSTANCE = new ClassKey();
}
