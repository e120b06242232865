/*
 * Extends c_2 and kotlin.Function with external, infix, inline, operator and suspend flags.
 */
package androidx.lifecycle;

public interface g_2 extends c_2, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
