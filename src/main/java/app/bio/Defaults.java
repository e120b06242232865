/*
 * Gives every implementer a Companion constant that points at the shared CompanionObject instance.
 */
package app.bio;

public interface Defaults {
   CompanionObject Companion = app.bio.CompanionObject.INSTANCE;
}
