package app.navigation4;

/**
 * Has no members; it is reached as the single CardConstants.Companion instance.
 */
public final class CardConstantsCompanion {
}
