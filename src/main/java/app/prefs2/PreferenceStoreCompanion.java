package app.prefs2;

/**
 * The companion of {@link PreferenceStore}, as Kotlin compiles one: it has no members.
 */
public final class PreferenceStoreCompanion {
}
