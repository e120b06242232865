/*
 * Four stateless singleton click targets; with no equals override, they are told apart only by
 * reference identity.
 */
package app.partners;

public final class PartnerClickTarget implements PartnerClickEvent {
    public static final PartnerClickTarget header = new PartnerClickTarget();
    public static final PartnerClickTarget footer = new PartnerClickTarget();
    public static final PartnerClickTarget sidebar = new PartnerClickTarget();
    public static final PartnerClickTarget overlay = new PartnerClickTarget();
}
