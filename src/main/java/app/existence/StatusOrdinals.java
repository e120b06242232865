/*
 * Declares an abstract class with no members of its own; it cannot be instantiated directly.
 */
package app.existence;

public abstract class StatusOrdinals {

}
