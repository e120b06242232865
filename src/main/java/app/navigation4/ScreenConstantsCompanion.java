package app.navigation4;

/**
 * Has no members; it is reached as the single ScreenConstants.Companion instance.
 */
public final class ScreenConstantsCompanion {
}
