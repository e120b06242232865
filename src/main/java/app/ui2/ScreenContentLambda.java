/*
 * Renders one of three screens when invoked with a Composer and a changed value: a list screen, an
 * environment chooser, or a bottom card. The card stacks an optional icon, a search component for
 * the query, an optional title and an optional choice section. Callers choose the screen through
 * the matching constructor, which fixes id, and invoke switches on that id. Ids 0 and 1 pass their
 * fields straight to ListScreens.listScreen and EnvironmentScreens.environmentChooser. Id 2 does
 * its own work inside the Composer's skip check.
 */
package app.ui2;

import X0.ListScreens;
import Ko.CardType;
import Ko.ItemSpacing;
import Ko.StoreCardStyle;
import Kp.Padding;
import M0.ModifierUtils;
import Pp.ChoiceItem;
import Xp.LayoutConfig;
import app.auth2.EnvironmentScreens;
import app.crypto.ResultKt;
import app.style.ComponentShapes;
import app.style.ShapeDefaults;
import app.ui.search.ConfigurableSearchComponent;
import app.ui.search.SearchStyle;
import kotlin.Unit;
import eq.Badge;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import q5.ComposeColors;
import T0.Dimens;
import vp.ColorDefaults;
import vp.Colors;
import yp.BannerDefaults;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * One Function2 for three composables, chosen by id. The fields are untyped, and each constructor
 * fills them in its own order, so their meaning depends on id. For example, state is a List for id
 * 0, an ItemList for id 1 and an app.resultscreen.Icon for id 2. Each branch casts the fields back in the same
 * order its constructor stored them.
 */
public final class ScreenContentLambda implements Function2 {
    public final Object contentLambda;
    public final Object extra;
    public final Object content;
    public final Object modifier;
    public final Object shape;
    public final Object state;
    public final Object theme;
    public final Object titleText;
    /**
     * Final and set by the constructors to 0, 1 or 2. invoke treats every id other than 0 and 1 as
     * the card branch.
     */
    public final int id;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object contentLambda = this.contentLambda;
        Object extra = this.extra;
        Object content = this.content;
        Object shape = this.shape;
        Object titleText = this.titleText;
        Object theme = this.theme;
        Object modifier = this.modifier;
        Object state = this.state;
        switch (id) {
            case 0:
                // Change flags passed to listScreen: updateChangedFlags applied to 1. The constructor's
                // changed argument is not stored, so the value here is a constant.
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ListScreens.listScreen((List) state, (List) modifier, (Pair) theme, (payment.ui.ScreenTitle) titleText, (Function2) contentLambda, (Function0) content, (Modifier.Companion) extra, (Function0) shape, (Composer) composer, listFlags);
                return unit;
            case 1:
                // Same as case 0, with 224305 passed to updateChangedFlags.
                int chooserFlags = RecomposeScopeImplKt.updateChangedFlags(224305);
                EnvironmentScreens.environmentChooser((Nm.ItemList) state, (MutableState) modifier, (kotlin.enums.EnumEntries) theme, (MutableState) titleText, (MutableState) contentLambda, (Modifier) shape, (Function0) content, (Function1) extra, (Composer) composer, chooserFlags);
                return unit;
            default:
                // changed must be a non-null Integer of change bits here, or the unboxing cast
                // fails.
                int changedValue = (Integer) changed;
                // hasChanges is false only when the low two bits are exactly 2: with changed = 6,
                // 6 & 3 = 2, so it is false. With changed = 1, hasChanges is true and forceFlag is
                // 1. shouldExecute then decides from these whether the body runs.
                boolean hasChanges = (changedValue & 3) != 2;
                int forceFlag = changedValue & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    // The window is reached only when the host View's parent is an s2.r_2.
                    ViewParent view = ((View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView())).getParent();
                    s2.r_2 windowProvider = view instanceof s2.r_2 ? (s2.r_2) view : null;
                    if (windowProvider != null) {
                        Window window = windowProvider.getWindow_2();
                        if (window != null) {
                            // 80 is Android's Gravity.BOTTOM, so the window is pinned to the
                            // bottom edge. If the parent or its window is missing, gravity is left
                            // unchanged.
                            window.setGravity(80);
                        }
                    }
                    // Items are added in display order: icon, query component, title component,
                    // choice section. Each optional piece is added only when its field is
                    // non-null.
                    List items = CollectionsKt.createListBuilder();
                    app.resultscreen.Icon icon = (app.resultscreen.Icon) state;
                    if (icon != null) {
                        items.add(icon);
                    }
                    SearchStyle searchStyle = SearchStyle.DEFAULT;
                    ComponentShapes componentShapes = ShapeDefaults.DEFAULT;
                    // The query component is always added, so the card has at least one item. For
                    // id 2, modifier holds the query String and theme its LayoutConfig.
                    items.add(new ConfigurableSearchComponent((String) modifier, searchStyle, (LayoutConfig) theme, null, Integer.MAX_VALUE, componentShapes, new Padding(0, 8, 0, 0, 13), null, null, 1928));
                    String str = (String) titleText;
                    // The title component uses the same style and shapes as the query, but takes
                    // its layout from shape, which holds the second LayoutConfig.
                    if (str != null) {
                        items.add(new ConfigurableSearchComponent(str, searchStyle, (LayoutConfig) shape, null, Integer.MAX_VALUE, componentShapes, null, null, null, 1992));
                    }
                    ChoiceItem choiceItem = (ChoiceItem) content;
                    // The badge from extra is added only inside a choice section, so a badge with
                    // no choice item is dropped.
                    if (choiceItem != null) {
                        List choices = CollectionsKt.createListBuilder();
                        choices.add(choiceItem);
                        Badge badge = (Badge) extra;
                        if (badge != null) {
                            choices.add(badge);
                        }
                        List builtChoices = CollectionsKt.build(choices);
                        StoreCardStyle sectionStyle = new StoreCardStyle(builtChoices, null, null, null, null, new Padding(0, 12, 1), null, null, null, 478);
                        items.add(sectionStyle);
                    }
                    List builtItems = CollectionsKt.build(items);
                    // The finished item list goes into the outer card style, with 12 between items
                    // and padding 16, 32, 16, 24.
                    StoreCardStyle cardStyleParams = new StoreCardStyle(builtItems, new ItemSpacing(12), CardType.DEFAULT, null, null, new Padding(16, 32, 16, 24), null, null, null, 472);
                    // The modifier starts at full width, passes 8 through a_2.p and then gets the
                    // padding from ModifierUtils.
                    Modifier modifier2 = ModifierUtils.paddingModifier(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 8, 0.0f, 2));
                    Colors backgroundColor = ColorDefaults.DEFAULT;
                    // a_2.b applies the remembered default color and Dimens.dp(32) before
                    // rendering. contentLambda is passed on as render's Function2, with the same
                    // composer that was checked above.
                    cardStyleParams.render(androidx.compose.foundation.a_2.b(modifier2, ComposeColors.rememberColor$default(ResultKt.defaultColor(), false, composerImpl, 0, 1), Dimens.dp(32)), BannerDefaults.DEFAULT, (Function2) contentLambda, composerImpl, 48);
                } else {
                    // If shouldExecute returns false, the rest of this group is skipped, so the
                    // previous output is kept.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Builds the id 0 list screen. Each argument goes into the field that case 0 casts back to the
     * matching listScreen parameter.
     */
    public ScreenContentLambda(List state, List modifier, Pair theme, payment.ui.ScreenTitle titleText, Function2 contentLambda, Function0 content, Modifier.Companion extra, Function0 shape, int changed) {
        this.id = 0;
        this.state = state;
        this.modifier = modifier;
        this.theme = theme;
        this.titleText = titleText;
        this.contentLambda = contentLambda;
        this.content = content;
        this.extra = extra;
        this.shape = shape;
    }

    /**
     * Builds the id 1 chooser. The parameter names differ from the fields, for example normalStyle
     * goes into state and versionCode into shape. Case 1 casts by field.
     */
    public ScreenContentLambda(Nm.ItemList normalStyle, MutableState debugOptions, kotlin.enums.EnumEntries items, MutableState currentConfigState, MutableState browserEngine, Modifier versionCode, Function0 itemsCount, Function1 selectEnv, int changed) {
        this.id = 1;
        this.state = normalStyle;
        this.modifier = debugOptions;
        this.theme = items;
        this.titleText = currentConfigState;
        this.contentLambda = browserEngine;
        this.shape = versionCode;
        this.content = itemsCount;
        this.extra = selectEnv;
    }

    /**
     * Builds the id 2 card. icon, titleText, comboIteItem and newBadge may be null and are then
     * left out. query and searchResultsLayout are always used.
     */
    public ScreenContentLambda(Function2 contentLambda, app.resultscreen.Icon icon, String query, LayoutConfig searchResultsLayout, String titleText, ChoiceItem comboIteItem, LayoutConfig config, Badge newBadge) {
        this.id = 2;
        this.contentLambda = contentLambda;
        this.state = icon;
        this.modifier = query;
        this.theme = searchResultsLayout;
        this.titleText = titleText;
        this.content = comboIteItem;
        this.shape = config;
        this.extra = newBadge;
    }
}
