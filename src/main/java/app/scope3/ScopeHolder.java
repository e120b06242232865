/*
 * Stateless singleton with no members, serving as MemberScope's Companion.
 */
package app.scope3;

public final class ScopeHolder {
    public static final ScopeHolder instance = new ScopeHolder();
}
