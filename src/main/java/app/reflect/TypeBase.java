/*
 * An abstract Declaration with no members of its own.
 */
package app.reflect;

import app.metadata.Declaration;

public abstract class TypeBase implements Declaration {
}
