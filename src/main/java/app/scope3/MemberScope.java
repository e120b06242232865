/*
 * Extends contributed lookup with per-name function and variable queries, and with the sets of
 * function, variable and classifier names that the scope holds.
 */
package app.scope3;

import app.text3.AppState;
import lookup.AppEnvironmentBuilder;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;

import java.util.Collection;
import java.util.Set;

public interface MemberScope extends ContributedScope {
    /**
     * Points at the shared ScopeHolder singleton.
     */
    public static final ScopeHolder Companion = ScopeHolder.instance;

    Set functionNames();

    Collection getFunctions(AppState name, AppEnvironmentBuilder location);

    Collection getVariables(AppState name, LookupLocation location);

    Set variableNames();

    Set classifierNames();
}
