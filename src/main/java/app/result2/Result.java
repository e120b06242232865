/*
 * Abstract base for the success and error outcomes in this package.
 */
package app.result2;

public abstract class Result {
}
