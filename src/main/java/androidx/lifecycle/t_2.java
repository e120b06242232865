/*
 * Joins q with Kotlin's one-argument Function1, adding no members.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public interface t_2 extends q, Function1 {}
