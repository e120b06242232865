/*
 * Declares an empty final class with no members or behavior.
 */
package app.result3;

public final class ResultHolder {
}
