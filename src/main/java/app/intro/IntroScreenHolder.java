/*
 * Holds one shared AppState instance, created when the class loads, as Companion.
 */
package app.intro;

public abstract class IntroScreenHolder {
    public static final AppState Companion = new AppState();
}
