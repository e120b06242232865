/*
 * Declares an empty final class with no members.
 */
package app.config;

public final class EmptyMarker {}
