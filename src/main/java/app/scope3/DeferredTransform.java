package app.scope3;

import app.eldania.CollectionUtilsKt;
import functions.Function0;

/**
 * Defers work on source until invoke; kind picks what is done to the result.
 */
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
                // Unwraps Feature scopes; any other scope is returned as it is.
                return memberScope instanceof Feature ? ((Feature) memberScope).unwrap() : memberScope;
            default:
                // For any other kind the source result must be Iterable.
                return CollectionUtilsKt.toList((Iterable) this.source.invoke());
        }
    }
}
