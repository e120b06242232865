/*
 * Holds one SettingsConstantsCompanion instance, created once when this class is initialized.
 */
package app.navigation4;

public abstract class SettingsConstants {
    public static final SettingsConstantsCompanion Companion = new SettingsConstantsCompanion();
}
