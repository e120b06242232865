/*
 * Creates two Compose composable lambdas once, at class initialisation. Each wraps a
 * DiscountComposables built with a different integer, 22 and 23. Both int constants are 0.
 */
package deeplink;

import app.discount.DiscountComposables;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds two composable lambdas created at class load.
 *
 * <p>Constants: {@code DEFAULT_SIZE = 0}, {@code DEFAULT_LIMIT = 0}
 */
public abstract class CacheConfig {

    public static final int DEFAULT_SIZE = 0;
    public static final int DEFAULT_LIMIT = 0;
    public static final ComposableLambda shortCache;
    public static final ComposableLambda longCache;

    static {
        // The first argument is each lambda's fixed key, and false creates the lambda untracked.
        shortCache = ComposableLambdaKt.composableLambdaInstance(-1494556057, false, new DiscountComposables(22));
        longCache = ComposableLambdaKt.composableLambdaInstance(735753184, false, new DiscountComposables(23));
    }
}
