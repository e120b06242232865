/*
 * Composable lambda that draws one part of a bottom tab. Kind 0 draws the icon painter loaded from
 * iconRes, and any other kind draws the title text from titleRes. Both bodies skip themselves when
 * the composer reports unchanged inputs.
 */
package app.tabs;

import kotlin.Unit;

import material.IconView;
import material.OptionState;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import font.FontWeightStyle;

import lineheight.LineAlignment;
import lineheight.LineSpacing;


import app.util.Dimension;
import app.util.MiscUtilKt;

import kotlin.jvm.functions.Function2;

public final class TabBarComposable implements Function2 {
    public final int kind;
    public final BottomTab tab;

    public TabBarComposable(BottomTab bottomTab, int i) {
        this.kind = i;
        this.tab = bottomTab;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two bits equal 2 the inputs are unchanged. For example, changed 2
                // lets the composer skip to the group end, while changed 0 forces the icon to
                // draw.
                boolean z1 = (intValue & 3) != 2;
                int i = intValue & 1;
                Composer context = (Composer) composer;
                if (context.shouldExecute(z1, i)) {
                    IconView.show(Dimension.loadPainter(this.tab.iconRes, context, 0), null, null, 0L, context, 48, 12);
                } else {
                    context.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The same skip test as the icon branch.
                boolean z1 = (intValue & 3) != 2;
                int i = intValue & 1;
                Composer context = (Composer) composer;
                if (context.shouldExecute(z1, i)) {
                    String title = MiscUtilKt.getString(context, this.tab.titleRes);
                    // The title uses an 11sp font size, 0.03em letter spacing and a 16sp line
                    // height, with the default line alignment.
                    OptionState.render(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, androidx.compose.ui.unit.TextUnitKt.getSp(11), FontWeightStyle.standard, null, null, androidx.compose.ui.unit.TextUnitKt.getEm(0.03d), 0, androidx.compose.ui.unit.TextUnitKt.getSp(16), null, new LineSpacing(0, LineAlignment.defaultAlignment), 15597433), context, 0, 0, 65534);
                } else {
                    context.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
