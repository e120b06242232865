/*
 * Joins q with Kotlin's zero-argument Function0, adding no members.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public interface r_2 extends q, Function0 {}
