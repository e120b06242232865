package app.config4;

import app.option.mapper.UiLambdaDispatcher;

public abstract class AppDefaults {

    public static final o1.b_2 DEFAULT_PARAMS;

    static {
        // Built once in the static initializer and shared by every reader.
        o1.b_2 lambda = new o1.b_2(new UiLambdaDispatcher(4), -391054565, false);
        DEFAULT_PARAMS = lambda;
    }
}
