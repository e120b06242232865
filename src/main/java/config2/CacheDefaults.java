package config2;

import app.option.mapper.UiLambdaDispatcher;
import o1.b_2;

public abstract class CacheDefaults {
    /**
     * Shared static instance, built once when the class loads.
     */
    public static final b_2 defaultLimiter = new b_2(new UiLambdaDispatcher(11), 1043814899, false);
}
