/*
 * Empty final class declaring no fields, constructors or methods.
 */
package banner;

public final class Placeholder {}
