package app.productcard.navigation;

/**
 * Abstract holder exposing a single ScreenDefaultsCompanion instance.
 */
public abstract class ScreenDefaults {
    public static final ScreenDefaultsCompanion Companion = new ScreenDefaultsCompanion();
}
