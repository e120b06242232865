/*
 * Wraps a composable call as a Function2 that Compose can invoke again with a Composer and a
 * changed-flags integer. Each invoke passes the stored name, dispatcher and flags to
 * LazyFactory.load, so a restart repeats the same call.
 */
package actions;

import androidx.compose.runtime.Composer;
import app.request.LazyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeferredCall implements Function2 {

    public final String name;
    public final Function1 dispatcher;
    public final int flags;
    public final int kind;
    public DeferredCall(String str, Function1 function1, int i13, int kind) {
          this.kind = kind;
          this.name = str;
          this.dispatcher = function1;
          this.flags = i13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
          if (kind == 0) {
              return load((Composer) obj, (Integer) obj2);
          }
          return load((Composer) obj, (Integer) obj2);
    }

    private final Object load(Composer p0, int p1) {
          // The Integer argument is ignored here. The change mask passed on is always the stored
          // flags with its lowest bit set, run through updateChangedFlags.
          LazyFactory.load(this.name, this.dispatcher, p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
          return Unit.INSTANCE;
    }
}
