/*
 * Holds one ScreenConstantsCompanion instance, created once when this class is initialized.
 */
package app.navigation4;

public abstract class ScreenConstants {
    public static final ScreenConstantsCompanion Companion = new ScreenConstantsCompanion();
}
