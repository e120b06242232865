/*
 * Zero-argument Kotlin function object that binds one ButtonConfig to the ButtonConfigs that owns
 * it. When invoked, it hands that config to the owner's processAction callback and returns Unit.
 * The processAction field is read at call time, not at construction, so the owner's current
 * callback is used.
 */
package banner;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ButtonClickAction implements Function0 {

    /**
     * Selects a switch branch in invoke; every branch makes the same call, so this value does not
     * change what happens.
     */
    public final int index;
    public final ButtonConfigs owner;
    public final ButtonConfig config;

    /**
     * All three values are stored as given; nothing is checked for null here.
     */
    public ButtonClickAction(ButtonConfigs buttonConfigs, ButtonConfig buttonConfig, int index) {
        this.index = index;
        this.owner = buttonConfigs;
        this.config = buttonConfig;
    }

    @Override
    public final Object invoke() {
        // Each of cases 0 through 14 and the default passes config to owner.processAction and
        // returns Unit.INSTANCE. Any index, such as -1 or 99, falls to default and gives the
        // identical result.
        switch (this.index) {
            case 0:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 1:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 2:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 3:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 4:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 5:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 6:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 7:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 8:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 9:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 10:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 11:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 12:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 13:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            case 14:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
            default:
                this.owner.processAction.invoke(this.config);
                return Unit.INSTANCE;
        }
    }
}
