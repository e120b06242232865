package deeplink;

/**
 * Has no members; it is reached as the single NetworkConstants.Companion instance.
 */
public final class Companion {
}
