/*
 * Holds one CardConstantsCompanion instance, created once when this class is initialized.
 */
package app.navigation4;

public abstract class CardConstants {
    public static final CardConstantsCompanion Companion = new CardConstantsCompanion();
}
