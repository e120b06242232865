/*
 * Marker interface extending b_2 without adding any members.
 */
package androidx.lifecycle;

public interface o_2 extends b_2 {}
