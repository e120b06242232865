/*
 * Empty class with no fields or methods, so instances differ only by identity.
 */
package app.resultscreen;

public final class Placeholder {}
