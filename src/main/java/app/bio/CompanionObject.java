/*
 * Empty class whose single shared instance is reachable through INSTANCE.
 */
package app.bio;

public final class CompanionObject {
    public static final CompanionObject INSTANCE = new CompanionObject();
}
