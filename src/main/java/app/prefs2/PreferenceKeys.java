/*
 * Exposes one shared PreferenceKeysCompanion instance through the static Companion field.
 */
package app.prefs2;

public final class PreferenceKeys {
    public static final PreferenceKeysCompanion Companion = new PreferenceKeysCompanion();
}
