/*
 * Captures every StepPage argument so that the page can be recomposed on its own. Each call
 * re-invokes StepPage with those same values and with the stored change flags refreshed.
 */
package app.intro;


import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function2;

/**
 * Restartable wrapper that calls StepPage again with the captured arguments on recomposition.
 */
public final class IntroScreenWrapper implements Function2 {
    public final int number;
    public final PaddingValues padding;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final Function2 content;
    public final int secondNumber;
    public final int thirdNumber;
    /**
     * Holds the change flags from the original call, which invoke refreshes before reuse.
     */
    public final int changed;

    public IntroScreenWrapper(int number, PaddingValues padding, String firstText, String secondText, String thirdText, Function2 content, int secondNumber, int thirdNumber, int changed) {
        this.number = number;
        this.padding = padding;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.content = content;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The integer argument is only unboxed and then ignored. The flags come from the captured
        // value with bit 1 forced on, so 4 becomes 5 and 5 stays 5.
        IntroScreenKt.StepPage(this.number, this.padding, this.firstText, this.secondText, this.thirdText, this.content, this.secondNumber, this.thirdNumber, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
