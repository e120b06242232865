/*
 * Root marker interface with no methods, extended by AnnotatedDeclaration and TypeParameterOwner.
 */
package app.metadata;

public interface Declaration {
}
