/*
 * Declares an empty marker interface, and AddCardHiltFragment casts its generated component to
 * this type.
 */
package app.cards;

public interface AddCardEntryPoint
{
}
