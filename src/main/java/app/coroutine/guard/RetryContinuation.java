/*
 * Continuation for Preconditions2.retry: invokeSuspend records the resume value in result, marks
 * label, and calls retry again with three null arguments and this object.
 */
package app.coroutine.guard;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import preconditions.Preconditions2;

public final class RetryContinuation extends ContinuationImpl {
    public Function2 $transform;
    public Function1 block;
    public Throwable exception;
    public Object result;
    public int label;

    public RetryContinuation(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the resume point in the low bits; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return Preconditions2.retry(null, null, null, this);
    }
}
