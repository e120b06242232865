/*
 * Intro content type that adds nothing beyond the Disposable contract it extends.
 */
package app.intro;

import app.state.holder.Disposable;

public interface IntroContent extends Disposable {
}
