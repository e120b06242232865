/*
 * Declaration kind that adds nothing beyond the annotated declaration contract.
 */
package app.metadata;

public interface ClassDeclaration extends AnnotatedDeclaration {
}
