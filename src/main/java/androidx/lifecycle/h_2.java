/*
 * Marker interface joining p_2 and g_2 with no members of its own.
 */
package androidx.lifecycle;

public interface h_2 extends p_2, g_2 {}
