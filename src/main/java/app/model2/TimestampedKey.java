/*
 * Mutable pair of a name and a nullable Long timestamp.
 */
package app.model2;

public final class TimestampedKey {
    public String name;

    public Long timestamp;
}
