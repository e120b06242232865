package app.attach;

/**
 * Has no members; it is reached as the single AttachCardConstants.Companion instance.
 */
public final class AttachCardConstantsCompanion {
}
