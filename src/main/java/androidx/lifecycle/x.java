/*
 * Marker interface extending e_2 with no members of its own.
 */
package androidx.lifecycle;

public interface x extends e_2 {}
