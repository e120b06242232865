/*
 * Singleton scope whose function, variable and classifier name queries all return the same shared
 * PerformanceTracer set, so no query allocates.
 */
package app.scope3;

import app.eldania.PerformanceTracer;

import java.util.Set;

public final class EmptyScope extends ComposerImpl {
    public static final EmptyScope instance = new EmptyScope();

    @Override
    public final Set functionNames() {
        return PerformanceTracer.instance;
    }

    @Override
    public final Set variableNames() {
        return PerformanceTracer.instance;
    }

    @Override
    public final Set classifierNames() {
        return PerformanceTracer.instance;
    }
}
