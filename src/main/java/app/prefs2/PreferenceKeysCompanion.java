package app.prefs2;

/**
 * The companion of {@link PreferenceKeys}, as Kotlin compiles one: it has no members.
 */
public final class PreferenceKeysCompanion {
}
