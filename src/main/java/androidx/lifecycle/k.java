/*
 * Joins h_2 with Kotlin's two-argument Function2, adding no members.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function2;

public interface k extends h_2, Function2 {}
