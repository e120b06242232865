/*
 * Joins h_2 with Kotlin's one-argument Function1, adding no members.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public interface i_2 extends h_2, Function1 {}
