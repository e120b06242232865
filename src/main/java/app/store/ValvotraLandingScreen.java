/*
 * Provides a shared Screen in INSTANCE. The constructor is not private, but equality is by type
 * only, so any other instance still compares equal, and the hash code and text are constant.
 */
package app.store;

public final class ValvotraLandingScreen implements Screen {

    public static final ValvotraLandingScreen INSTANCE = new ValvotraLandingScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValvotraLandingScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1620708608;
    }

    @Override
    public final String toString() {
        return "ValvotraLanding";
    }
}
