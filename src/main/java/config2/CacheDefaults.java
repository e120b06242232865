/*
 * Holds one shared composable lambda, created once with a fixed key and tracked set to false,
 * wrapping UiLambdaDispatcher(11).
 */
package config2;

import app.option.mapper.UiLambdaDispatcher;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CacheDefaults {
    public static final ComposableLambda defaultLimiter = ComposableLambdaKt.composableLambdaInstance(1043814899, false, new UiLambdaDispatcher(11));
}
