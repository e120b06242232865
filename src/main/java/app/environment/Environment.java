package app.environment;

/**
 * Holds two encoded strings; the constructor assigns the first argument to encodedPrimary.
 */
public abstract class Environment {
    public final String encodedSecondary;
    public final String encodedPrimary;

    public Environment(String str, String str2) {
        this.encodedPrimary = str;
        this.encodedSecondary = str2;
    }
}
