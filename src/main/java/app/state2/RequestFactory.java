/*
 * Builds a Store. A fresh ActionRegistry is first passed to config to be filled. Its handlers are
 * then copied into a map and given to the Store together with scope and tag.
 */
package app.state2;

import app.coroutine2.CancelOnCloseScope;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class RequestFactory {
    public static Store create(Tagged tag, CancelOnCloseScope scope, Function1 config) {
        ActionRegistry registry = new ActionRegistry();
        config.invoke(registry);
        return new Store(scope, tag, MapsKt.toMap(registry.getHandlers()));
    }
}
