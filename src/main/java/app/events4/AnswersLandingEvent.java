/*
 * Declares a marker event type extending Disposable, implemented by AnswersLandingClick.
 */
package app.events4;

import app.state.holder.Disposable;

public interface AnswersLandingEvent extends Disposable {
}
