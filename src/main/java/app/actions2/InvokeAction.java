/*
 * Wraps a no-argument callback, runs it when invoked, and returns Unit; id only decides whether a
 * null callback is tolerated. Ids 1, 2, 3, 9, 10 and every id outside 0 to 14 skip a null
 * callback, while 0, 4 to 8 and 11 to 14 call it directly.
 */
package app.actions2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final int id;

    /**
     * With a null action, the direct-call ids throw NullPointerException; the null-checked ids
     * just return Unit.
     */
    public final Function0 action;

    public InvokeAction(int id, Function0 function0) {
        this.id = id;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Unit is returned in every branch, so callers get no signal whether the action ran.
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.action;
        // The branches differ only in the null check; none passes arguments or uses the callback's
        // return value.
        switch (this.id) {
            case 0: function0.invoke();
                return unit;
            case 1: {
                Function0 function02 = function0;
                if (function02 != null) {
                    function02.invoke();
                }

                return unit;
            }
            case 2: {
                Function0 function0_1 = function0;
                if (function0_1 != null) {
                    function0_1.invoke();
                }

                return unit;
            }
            case 3: {
                Function0 function0_1 = function0;
                if (function0_1 != null) {
                    function0_1.invoke();
                }

                return unit;
            }
            case 4: function0.invoke();
                return unit;
            case 5: function0.invoke();
                return unit;
            case 6: function0.invoke();
                return unit;
            case 7: function0.invoke();
                return unit;
            case 8: function0.invoke();
                return unit;
            case 9: {
                Function0 function0_1 = function0;
                if (function0_1 != null) {
                    function0_1.invoke();
                }

                return unit;
            }
            case 10: {
                Function0 function0_1 = function0;
                if (function0_1 != null) {
                    function0_1.invoke();
                }

                return unit;
            }
            case 11: function0.invoke();
                return unit;
            case 12: function0.invoke();
                return unit;
            case 13: function0.invoke();
                return unit;
            case 14: function0.invoke();
                return unit;
            default: {
                Function0 function0_1 = function0;
                if (function0_1 != null) {
                    function0_1.invoke();
                }

                return unit;
            }
        }
    }
}
