/*
 * Click callback with three behaviours picked by kind; its four generic fields hold different
 * types for each constructor. Kind 0 handles a bottom tab tap: it logs an analytics event for the
 * tab, then either navigates through the nav bar's NavController or stores the id and calls the
 * change handler. Kind 1 dispatches input actions for a text state. Kind 2 picks a key template
 * from a set and passes it to a suggestion callback.
 */
package app.tabs;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.Unit;

import app.tabs2.Tab;

import app.textfield2.TextState;

import app.ui.util.DefaultFlowHolder;

import app.state.holder.KeyTemplateSource;

import app.components.LabelKey;
import app.components.ObjectKeyB;
import app.components.ObjectKeyC;

import analytics.AnalyticsEvent2;
import analytics.AnalyticsManager;

import app.cards.analytics.ButtonClickEvent;
import app.cards.analytics.ScreenViewEvent;

import kotlin.collections.MapsKt;

import com.valvotra.bnpl.R;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import androidx.compose.runtime.MutableState;
import compose.NodeFlags;

import input.InputActions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabSelectionAction implements Function0 {
    public final int kind;
    public final Object argument;
    public final Object state;
    public final boolean flag;
    public final Object subject;

    /**
     * For kind 0, subject is the nav bar, argument is the tapped tab and state holds the selected
     * index. flag chooses navigation over handler mode.
     */
    public TabSelectionAction(BottomNavBar bottomNavBar, BottomTab bottomTab, boolean z, NodeFlags nodeFlags) {
        this.kind = 0;
        this.subject = bottomNavBar;
        this.argument = bottomTab;
        this.flag = z;
        this.state = nodeFlags;
    }

    /**
     * For kind 1, subject is the text state, argument is the requester set and state is the
     * callback; the string argument isn't stored.
     */
    public TabSelectionAction(TextState textState, boolean z, String str, Set bringIntoViewRequesters, Function2 suspendFunction2) {
        this.kind = 1;
        this.subject = textState;
        this.flag = z;
        this.argument = bringIntoViewRequesters;
        this.state = suspendFunction2;
    }

    /**
     * For kind 2, subject is the key set, argument is the selection callback and state is the text
     * holder read for the label.
     */
    public TabSelectionAction(boolean z, Set focusRequesters, Function2 suspendFunction2, MutableState suggestionTextState) {
        this.kind = 2;
        this.flag = z;
        this.subject = focusRequesters;
        this.argument = suspendFunction2;
        this.state = suggestionTextState;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BottomNavBar bottomNavBar = (BottomNavBar) this.subject;
                System.currentTimeMillis();
                boolean z2 = this.flag;
                if (z2) {
                    bottomNavBar.buildVariantProvider.getClass();
                }
                int tabId = ((BottomTab) this.argument).id;
                AnalyticsManager analyticsManager = bottomNavBar.featureFlags;
                AnalyticsEvent2 analyticsEvent2;
                // The shop, invoice and profile ids each map to a button event, which is logged
                // with a main_screen screen view. The virtualManagerFragment id logs a separate
                // button click instead, and any other id logs nothing.
                if (tabId == R.id.tab_shop) {
                    AnalyticsEventParameters.Companion.getClass();
                    analyticsEvent2 = AnalyticsEventParameters.shopButton;
                } else if (tabId == R.id.tab_invoice) {
                    AnalyticsEventParameters.Companion.getClass();
                    analyticsEvent2 = AnalyticsEventParameters.qrButton;
                } else if (tabId == R.id.tab_profile) {
                    AnalyticsEventParameters.Companion.getClass();
                    analyticsEvent2 = AnalyticsEventParameters.profileButton;
                } else {
                    if (tabId != R.id.tab_themed_list && tabId == R.id.virtualManagerFragment) {
                        analyticsManager.track(new ButtonClickEvent(), new AnalyticsEvent2("button"));
                    }
                    analyticsEvent2 = null;
                }
                if (analyticsEvent2 != null) {
                    analyticsManager.track(new ScreenViewEvent(new AnalyticsEventParameters("main_screen", null, 6)), analyticsEvent2);
                }
                if (z2) {
                    Integer valueOf = tabId;
                    // Only ids that map to a Tab listed in tabIds navigate; other ids stop here
                    // after the analytics.
                    Tab tab = (Tab) bottomNavBar.tabRoutes.get(valueOf);
                    if (tab != null && bottomNavBar.tabIds.contains(tab)) {
                        LinkedHashMap tabIconRes = bottomNavBar.tabIconRes;
                        // MapsKt.getValue throws if the tab id has no icon entry, so every routable
                        // tab needs one.
                        int intValue = ((Number) MapsKt.getValue(tabIconRes, tabId)).intValue();
                        NavController navController = bottomNavBar.navController;
                        NavBackStackEntry h = navController.backStack.lastOrNull();
                        // If the tab's destination is already on top of the back stack, the Tab is
                        // emitted on the reselect bus instead of navigating. Otherwise
                        // popBackStack pops down to that destination and keeps it. It does nothing
                        // if that destination isn't on the back stack.
                        if (h != null && h.destination.id == intValue) {
                            DefaultFlowHolder tabReselectBus = bottomNavBar.tabReselectBus;
                            tabReselectBus.getClass();
                            tabReselectBus.events.tryEmit(tab);
                        } else {
                            navController.popBackStack(intValue, false);
                        }
                    }
                } else {
                    ((NodeFlags) this.state).setIntValue(tabId);
                    Integer valueOf = tabId;
                    bottomNavBar.tabChangeHandler.invoke(valueOf);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TextState textState = (TextState) this.subject;
                // Dispatch runs only when there is no span style and flag is false; otherwise the
                // tap does nothing.
                if (textState.spanStyle == null && !this.flag) {
                    InputActions.dispatch(textState, (Set) this.argument, (Function2) this.state);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean z3 = this.flag;
                Set set = (Set) this.subject;
                Function2 onSuggestionSelected = (Function2) this.argument;
                Object keyTemplateSource = null;
                if (z3) {
                    // Each element is cast to KeyTemplateSource before the type test, so the set
                    // must hold only those. The first ObjectKeyB in iteration order wins and is
                    // passed with a null second argument.
                    Iterator it = set.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (((KeyTemplateSource) next) instanceof ObjectKeyB) {
                            keyTemplateSource = next;
                            break;
                        }
                    }
                    KeyTemplateSource current = (KeyTemplateSource) keyTemplateSource;
                    if (current != null) {
                        onSuggestionSelected.invoke(current, null);
                    }
                } else {
                    // When flag is false, the first ObjectKeyC is chosen instead and paired with a
                    // LabelKey of the current text. If nothing matches, the callback isn't called.
                    Iterator it2 = set.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (((KeyTemplateSource) next2) instanceof ObjectKeyC) {
                            keyTemplateSource = next2;
                            break;
                        }
                    }
                    KeyTemplateSource current2 = (KeyTemplateSource) keyTemplateSource;
                    if (current2 != null) {
                        onSuggestionSelected.invoke(current2, new LabelKey(((TextState) ((MutableState) this.state).getValue()).text.value));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
