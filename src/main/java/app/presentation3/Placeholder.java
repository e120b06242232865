/*
 * Empty final class with no fields or methods.
 */
package app.presentation3;

public final class Placeholder {

}
