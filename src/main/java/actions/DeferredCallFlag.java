/*
 * Packages a call to LazyFactory.loadWithFlags as a Function2 of Composer and Integer, so Compose
 * can replay it on recomposition. The name, enabled flag, FeatureFlagStore, dispatcher and flags
 * captured by the constructor are passed through unchanged on every invoke.
 */
package actions;

import androidx.compose.runtime.Composer;
import app.featureflags2.FeatureFlagStore;
import app.request.LazyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeferredCallFlag implements Function2 {

    public final String name;
    public final boolean enabled;
    public final FeatureFlagStore callback;
    public final Function1 dispatcher;
    public final int flags;
    public final int kind;
    public DeferredCallFlag(String str, boolean enabled, FeatureFlagStore featureFlagStore, Function1 function1, int i13, int kind) {
          this.kind = kind;
          this.name = str;
          this.enabled = enabled;
          this.callback = featureFlagStore;
          this.dispatcher = function1;
          this.flags = i13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
          if (kind == 0) {
              return load(((Composer) obj), ((Integer) obj2).intValue());
          }
          return load(((Composer) obj), ((Integer) obj2).intValue());
    }

    private final Object load(Composer p0, int p1) {
          // The Integer argument is unboxed but not used. The mask handed on is always the stored
          // flags with bit 1 set, passed through updateChangedFlags.
          LazyFactory.loadWithFlags(this.name, this.enabled, this.callback, this.dispatcher, p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
          return Unit.INSTANCE;
    }
}
