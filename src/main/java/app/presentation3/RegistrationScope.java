/*
 * Disposable subtype for registration that adds no members.
 */
package app.presentation3;

import app.state.holder.Disposable;

public interface RegistrationScope extends Disposable {

}
