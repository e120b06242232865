package app.navigation4;

/**
 * Has no members; it is reached as the single SettingsConstants.Companion instance.
 */
public final class SettingsConstantsCompanion {
}
