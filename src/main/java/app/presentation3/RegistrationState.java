/*
 * Empty interface with no members, usable only as a type.
 */
package app.presentation3;

public interface RegistrationState {

}
