/*
 * PresenceSpec subclass that adds nothing and forwards all four constructor arguments unchanged.
 */
package app.presence;

final public class PresentOptionalSpec extends PresenceSpec {
    public PresentOptionalSpec(boolean isImplied, boolean isOpen, int range, FieldPresence starProjectionType) {
        super(isImplied, isOpen, range, starProjectionType);
    }
}
