/*
 * Empty class with no members; FunctionKind holds one instance as Companion.
 */
package app.reflect.types;

public final class FunctionKindCompanion {
}
