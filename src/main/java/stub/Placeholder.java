/*
 * Empty final class with no fields, constructors or methods.
 */
package stub;

public final class Placeholder {
}
