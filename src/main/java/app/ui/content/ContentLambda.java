/*
 * Two composable bodies share one class: the constructor chosen fixes caseIndex, and invoke runs
 * the matching body with the Composer and changed-flags int it receives. Each body builds a
 * TopAppBarComponent from contentState and scope, remembers a RefreshEventLambda built from
 * onAction and content, and hands both to ComposeUtils.showItem. Body 1 also wraps this work in a
 * replace group and renders nothing when contentState is null. Body 0 uses contentState without a
 * null check.
 */
package app.ui.content;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import app.topappbar.TopAppBarComponent;
import app.topappbar.TopAppBarConfig;

import app.product.util.ComposeUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class ContentLambda implements Function2 {
    // Selects which of the two composable bodies invoke runs.
    public final int caseIndex;
    public final TopAppBarConfig contentState;
    public final vp.a_2 scope;
    public final Function0 onAction;
    public final Function2 content;

    /**
     * Taking contentState before scope selects body 1, the one that tolerates a null contentState.
     */
    public ContentLambda(TopAppBarConfig contentState, vp.a_2 scope, Function0 onAction, Function2 content) {
        this.caseIndex = 1;
        this.contentState = contentState;
        this.scope = scope;
        this.onAction = onAction;
        this.content = content;
    }

    /**
     * Taking scope first selects body 0, which passes contentState to TopAppBarComponent without
     * checking it for null.
     */
    public ContentLambda(vp.a_2 scope, TopAppBarConfig contentState, Function0 onAction, Function2 content) {
        this.caseIndex = 0;
        this.scope = scope;
        this.contentState = contentState;
        this.onAction = onAction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.caseIndex;
        // The second argument must be a non-null boxed Integer, and its two low bits drive the
        // skip decision below.
        int intValue = ((Integer) o2).intValue();
        switch (i) {
            case 0:
                Composer composeContext = (Composer) o;
                // Only a low-bit pattern of exactly 2 counts as unchanged: 2 or 6 gives changed 0,
                // while 0, 1 and 3 give 1.
                int changed = (intValue & 3) != 2 ? 1 : 0;
                boolean skipping = (intValue & 1) != 0;
                Composer composer = (Composer) composeContext;
                if (composer.shouldExecute(changed != 0, skipping ? 1 : 0)) {
                    sp.c_2 contentOptions = new sp.c_2(this.scope, null, null, null, null, 62);
                    TopAppBarComponent topAppBarComponent = new TopAppBarComponent(this.contentState, contentOptions, 18);
                    Function0 onAction = this.onAction;
                    boolean changedOnAction = composer.changed(onAction);
                    Function2 content = this.content;
                    // The non-short-circuit | makes both changed calls run on every pass, so the
                    // composer records the same slots in the same order each time.
                    boolean changedAny = composer.changed(content) | changedOnAction;
                    Object rememberedValue = composer.rememberedValue();
                    // A new RefreshEventLambda is built only on first composition or when onAction
                    // or content changed. Otherwise the remembered instance is reused, which keeps
                    // its identity stable for showItem.
                    if (changedAny || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new RefreshEventLambda(onAction, content, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ComposeUtils.showItem(topAppBarComponent, null, null, (Function2) rememberedValue, composer, 0, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composeContext2 = (Composer) o;
                int changed2 = (intValue & 3) != 2 ? 1 : 0;
                boolean skipping2 = (intValue & 1) != 0;
                Composer composer2 = (Composer) composeContext2;
                if (composer2.shouldExecute(changed2 != 0, skipping2 ? 1 : 0)) {
                    TopAppBarConfig contentState = this.contentState;
                    // The two group keys differ, so switching contentState between null and
                    // non-null replaces the group's contents rather than reusing them. The null
                    // case composes an empty group.
                    if (contentState == null) {
                        composer2.startReplaceGroup(-985545571);
                    } else {
                        composer2.startReplaceGroup(-985545570);
                        sp.c_2 contentOptions2 = new sp.c_2(this.scope, null, null, null, null, 62);
                        TopAppBarComponent topAppBarComponent2 = new TopAppBarComponent(contentState, contentOptions2, 18);
                        Function0 onAction2 = this.onAction;
                        boolean changedOnAction2 = composer2.changed(onAction2);
                        Function2 content2 = this.content;
                        boolean changedAny2 = composer2.changed(content2) | changedOnAction2;
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changedAny2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new RefreshEventLambda(onAction2, content2, 1);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        ComposeUtils.showItem(topAppBarComponent2, null, null, (Function2) rememberedValue2, composer2, 0, 3);
                    }
                    // Closes whichever replace group was opened above, so both branches stay
                    // balanced.
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
