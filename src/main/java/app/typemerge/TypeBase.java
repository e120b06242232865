/*
 * Empty abstract base class with no members of its own.
 */
package app.typemerge;

abstract public class TypeBase {
}
