/*
 * Holds one FeatureConstantsCompanion instance, created once when this class is initialized.
 */
package app.navigation4;

public abstract class FeatureConstants {
    public static final FeatureConstantsCompanion Companion = new FeatureConstantsCompanion();
}
