/*
 * Lazily produces a value from another supplier: kind 0 unwraps a member scope, and any other kind
 * turns an iterable into a list.
 */
package app.scope3;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class DeferredTransform implements Function0 {
    public final int kind;
    public final Function0 source;

    public DeferredTransform(int kind, Function0 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MemberScope memberScope = (MemberScope) this.source.invoke();
                // A Feature scope yields its unwrap() result; any other scope is returned
                // unchanged.
                return memberScope instanceof Feature ? ((Feature) memberScope).unwrap() : memberScope;
            default:
                // Each call invokes the source again; its result must be an Iterable, or the cast
                // fails.
                return CollectionsKt.toList((Iterable) this.source.invoke());
        }
    }
}
