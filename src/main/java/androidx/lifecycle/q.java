/*
 * Marker interface joining p_2 and g_2, declaring nothing further.
 */
package androidx.lifecycle;

public interface q extends p_2, g_2 {}
