package app.ui.content;

import al.C_2;

import pl.n;

import s1.s_2;

import ui.theme.ImageDefaults;

public final class LayoutLambda implements n {
    public final int caseIndex;
    public final s_2 modifier;
    public final o1.b_2 colorA;
    public final o1.b_2 colorB;
    public final o1.b_2 colorC;
    public final o1.b_2 colorD;
    public final int padding;
    public final long delayMillis;
    public final long durationMillis;
    public final M0.a_2 colors;
    public final o1.b_2 textStyle;
    public final int flagsA;
    public final int flagsB;

    public LayoutLambda(s_2 modifier, o1.b_2 colorA, o1.b_2 colorB, o1.b_2 colorC, o1.b_2 colorD, int padding, long delayMillis, long durationMillis, M0.a_2 colors, o1.b_2 textStyle, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.padding = padding;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
        this.colors = colors;
        this.textStyle = textStyle;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.caseIndex) {
            case 0:
                int changed = g1.b_2.C(this.flagsA | 1);
                PullToRefreshComponents.PullToRefreshSpinner(this.modifier, this.colorA, this.colorB, this.colorC, this.colorD, this.padding, this.delayMillis, this.durationMillis, this.colors, this.textStyle, (g1.l_2) o, changed, this.flagsB);
                break;
            default:
                int changed2 = g1.b_2.C(this.flagsA | 1);
                ImageDefaults.ImageLayer(this.modifier, this.colorA, this.colorB, this.colorC, this.colorD, this.padding, this.delayMillis, this.durationMillis, this.colors, this.textStyle, (g1.l_2) o, changed2, this.flagsB);
                break;
        }
        return C_2.a;
    }
}
