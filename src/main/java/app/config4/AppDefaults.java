/*
 * Builds one composable lambda when the class loads and keeps it in DEFAULT_PARAMS for shared use.
 */
package app.config4;

import app.option.mapper.UiLambdaDispatcher;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class AppDefaults {

    public static final ComposableLambda DEFAULT_PARAMS;

    static {
        // The false argument creates the lambda without recomposition tracking.
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-391054565, false, new UiLambdaDispatcher(4));
        DEFAULT_PARAMS = lambda;
    }
}
