/*
 * Replays one of seven composable calls chosen by kind, each built from a boolean and two untyped
 * fields: a clickable card, an animated visibility block, a bottom navigation bar, a save-card
 * section, an environment info card, profile content, or an offline notice. Three constructors
 * fill the same fields in different argument orders, and the casts in invoke decide what $event
 * and $onNavigate must actually hold, so a value stored under the wrong kind fails only when
 * Compose calls invoke.
 */
package app.compose.webview;

import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;

import app.auth2.EnvironmentScreens;
import app.designsystem.AuthInfoCompanion;
import app.offline2.OfflineScreens;
import app.profile.ui.ProfileScreens;
import app.tabs.BottomNavBar;
import app.environment.Environment3;
import app.util.SaveCardActions;
import app.wishlist.WishlistViewModel;

import shops.ShopsNavigation;

import androidx.compose.runtime.Composer;
import layout.TabContent;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchLambda implements Function2 {
    /**
     * Its type depends on kind: a Function0, AuthInfoCompanion, BottomNavBar, WishlistViewModel,
     * Environment3, Resources or Context.
     */
    public final Object $event;
    public final boolean $isLoading;
    /**
     * Likewise varies by kind: a ComposableLambda for kinds 0 and 1, then TabContent,
     * ShopsNavigation, Function1, Function2, and a Function1 for the offline notice.
     */
    public final Object $onNavigate;
    public final int kind;

    /**
     * Takes the boolean first and the target function third; otherwise fills the same fields as
     * the constructor that takes the event first.
     */
    public DispatchLambda(boolean isLoading, Object event, Function2 suspendFunction2, int flags, int kind) {
        this.kind = kind;
        this.$isLoading = isLoading;
        this.$event = event;
        this.$onNavigate = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composeContext = (Composer) obj;
        ((Integer) changed).getClass();
        switch (this.kind) {
            case 0:
                int cardFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                Function0 function0 = (Function0) this.$event;
                ComposableLambda composableLambda = (ComposableLambda) this.$onNavigate;
                ComposeScreens.clickableCard(this.$isLoading, function0, composableLambda, composeContext, cardFlags);
                return Unit.INSTANCE;
            case 1:
                int visibilityFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
                AuthInfoCompanion authInfoCompanion = (AuthInfoCompanion) this.$event;
                ComposableLambda composableLambda2 = (ComposableLambda) this.$onNavigate;
                ComposeScreens.animatedVisibility(this.$isLoading, authInfoCompanion, composableLambda2, composeContext, visibilityFlags);
                return Unit.INSTANCE;
            case 2:
                int tabFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TabContent tabContent = (TabContent) this.$onNavigate;
                boolean tabLoading = this.$isLoading;
                BottomNavBar bottomNavBar = (BottomNavBar) this.$event;
                // Unlike the other branches, this calls an instance method, with the BottomNavBar
                // stored in $event as the receiver.
                bottomNavBar.navigationBar(tabContent, tabLoading, composeContext, tabFlags);
                return Unit.INSTANCE;
            case 3:
                int shopsFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ShopsNavigation shopsNavigation = (ShopsNavigation) this.$onNavigate;
                boolean shopsLoading = this.$isLoading;
                // Here and in the default branch the boolean goes third, after both objects, while
                // kind 4 passes it second.
                SaveCardActions.saveCardSection((WishlistViewModel) this.$event, shopsNavigation, shopsLoading, composeContext, shopsFlags);
                return Unit.INSTANCE;
            case 4:
                int environmentFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean environmentLoading = this.$isLoading;
                Function1 function1 = (Function1) this.$onNavigate;
                EnvironmentScreens.environmentInfoCard((Environment3) this.$event, environmentLoading, function1, composeContext, environmentFlags);
                return Unit.INSTANCE;
            case 5:
                int profileFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Resources resources = (Resources) this.$event;
                Function2 suspendFunction2 = (Function2) this.$onNavigate;
                ProfileScreens.profileContent(this.$isLoading, resources, suspendFunction2, composeContext, profileFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 through 5 ends here and shows the offline notice.
            default:
                int offlineFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                OfflineScreens.showOfflineNotice((Context) this.$event, (Function1) this.$onNavigate, this.$isLoading, composeContext, offlineFlags);
                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(Object event, Object onNavigate, boolean isLoading, int flags, int kind) {
        this.kind = kind;
        this.$event = event;
        this.$onNavigate = onNavigate;
        this.$isLoading = isLoading;
    }

    /**
     * Fixes kind to 4, so this form always produces the environment info card.
     */
    public DispatchLambda(Environment3 environment3, boolean isLoading, Function1 function1, int flags) {
        this.kind = 4;
        this.$event = environment3;
        this.$isLoading = isLoading;
        this.$onNavigate = function1;
    }
}
