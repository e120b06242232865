package app.scope;

import ui.ViewMarker;

import runtime.ConfigBase;
import runtime.LoggerBase;

/**
 * Combines the two marker interfaces with access to a scope.
 */
public interface CoroutineScopeProvider extends LoggerBase, ViewMarker {
    ConfigBase getScope();
}
