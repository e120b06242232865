/*
 * Stateless singleton action: every instance is equal to every other, shares one fixed hash code
 * and prints the same fixed name.
 */
package app.profile.lifecycle;

import app.state2.Action;

public final class SbpNotInstalledErrorAction implements Action {
    /**
     * Shared instance. Since equals accepts any instance of the class, extra instances still
     * compare equal to this one.
     */
    public static final SbpNotInstalledErrorAction INSTANCE = new SbpNotInstalledErrorAction();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SbpNotInstalledErrorAction);
    }

    @Override
    public final int hashCode() {
        return 1711389822;
    }

    @Override
    public final String toString() {
        return "DisplaySbpBakAppNotInstalledErrorAction";
    }
}
