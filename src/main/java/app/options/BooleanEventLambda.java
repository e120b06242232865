/*
 * Turns a boolean callback value into a SetFlag event and sends it to the registry's event
 * tracker.
 */
package app.options;

import kotlin.Unit;
import app.payment2.SetFlag;
import kotlin.jvm.functions.Function1;

public final class BooleanEventLambda implements Function1 {
    public final int kind;
    public final ScreenRegistry registry;

    public BooleanEventLambda(ScreenRegistry screenRegistry, int kind) {
        this.kind = kind;
        this.registry = screenRegistry;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ScreenRegistry screenRegistry = this.registry;
        // A null argument throws NullPointerException on unboxing, and a non-Boolean argument
        // fails the cast.
        boolean booleanValue = (Boolean) obj;
        // Each branch sends SetFlag with the same boolean, so kind 0 and kind 5 both turn true
        // into SetFlag(true).
        switch (kind) {
            case 0:
                screenRegistry.getEventTracker().invoke(new SetFlag(booleanValue));
                break;
            default:
                screenRegistry.getEventTracker().invoke(new SetFlag(booleanValue));
                break;
        }
        return Unit.INSTANCE;
    }
}
