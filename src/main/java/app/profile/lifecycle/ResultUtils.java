/*
 * Final class that defines no members, so it has only the implicit default constructor.
 */
package app.profile.lifecycle;

public final class ResultUtils {
}
