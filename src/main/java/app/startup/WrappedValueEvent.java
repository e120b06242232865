/*
 * An action carrying a single value of any type, which passes the fixed argument 8 to its base.
 */
package app.startup;

import app.ui.util.BaseSuspendAction;

public final class WrappedValueEvent extends BaseSuspendAction {
    public final Object value;

    public WrappedValueEvent(Object value) {
        super(8);
        this.value = value;
    }
}
