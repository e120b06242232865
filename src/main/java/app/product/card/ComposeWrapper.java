/*
 * Packages a composable call into a Function2 that takes a composer and a changed value. A
 * constructor records two arguments, an int and a kind. invoke casts the two arguments to the
 * types its branch expects, then calls the matching composable with the composer and a computed
 * changed mask. The changed argument handed to invoke is never read. A mismatch between kind and
 * the stored argument types shows up only at invoke time, as a ClassCastException.
 */
package app.product.card;

import androidx.compose.foundation.pager.PagerState;

import X0.k;

import androidx.compose.runtime.Composer;

import app.checkout.ui.CheckoutScreens;
import app.debug.mvi.DebugScreenState;
import app.debug2.DebugScreenKt;
import app.designsystem.ValvotraTheme;
import app.designsystem.ColorsScheme;
import app.profile.ui.ProfileScreens;

import bottomsheet.BottomSheetLayoutState;

import X4.EnumEntriesFactory;

import container.AppContainer;

import items.ItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.loyalty2.LoyaltyPromoMapper;

import pager.PagerScreens;

import pages.PageSource;

import partner.feed.PartnerNavigation;

import profile.ProfileInfo;

import session.SessionHolder;

import sheet.SheetHost;

import store.StoreScreens;

import app.update.UpdateScreenData;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class ComposeWrapper implements Function2 {
   /**
    * Selects the branch in invoke: values 0 to 9 each have their own case, and every other value
    * reaches the profile call.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   /**
    * Its role depends on kind. For kinds 0 and 2 it is passed as a plain int argument, and for
    * kind 6 as the last int argument. For every other kind it is the stored changed mask, which
    * invoke ORs with 1.
    */
   public final int changedFlags;

   /**
    * Always creates kind 6, the theme call; the changed parameter is dropped and only changedFlags
    * is kept.
    */
   public ComposeWrapper(ColorsScheme first, Function2 second, int changed, int changedFlags) {
      this.kind = 6;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   public ComposeWrapper(Object first, int changedFlags, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   /**
    * Works like the kind-taking constructor with a different argument order, and the changed
    * parameter is not stored.
    */
   public ComposeWrapper(Object first, Object second, int changedFlags, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   // Each kind forwards to a different composable with the stored arguments.
   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer composition = (Composer)composer;
      int updated;
      switch(this.kind) {
      case 0:
         // Kind 0 uses the fixed mask 1, because changedFlags is spent as the int passed after the
         // mapper.
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         LoyaltyPromoMapper mapper = (LoyaltyPromoMapper)this.second;
         int position = this.changedFlags;
         AppContainer.itemPager((ItemList)this.first, mapper, position, composition, updated);
         return Unit.INSTANCE;
      case 1:
         // Kinds 1, 3, 4, 5, 7, 8 and 9 and the default case set the lowest bit before calling
         // updateChangedFlags; for example, a stored mask of 6 becomes 7.
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         DebugScreenKt.DebugContent((DebugScreenState)this.first, (Function1)this.second, composition, updated);
         return Unit.INSTANCE;
      case 2:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         PagerScreens.pagerContent((PageSource)this.first, (PagerState)this.second, this.changedFlags, composition, updated);
         return Unit.INSTANCE;
      case 3:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         SessionHolder.updateScreen((UpdateScreenData)this.first, (Function1)this.second, composition, updated);
         return Unit.INSTANCE;
      case 4:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         CheckoutScreens.checkoutContent((Function2)this.first, (Function0)this.second, composition, updated);
         return Unit.INSTANCE;
      case 5:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         k.I((Boolean)this.first, (Function0)this.second, composition, updated);
         return Unit.INSTANCE;
      case 6:
         // Kind 6 uses the fixed mask 49 instead of the stored one, and the stored value travels
         // as the final int argument.
         updated = RecomposeScopeImplKt.updateChangedFlags(49);
         Function2 content = (Function2)this.second;
         int defaults = this.changedFlags;
         ValvotraTheme.INSTANCE.ThemeContent((ColorsScheme)this.first, content, composition, updated, defaults);
         return Unit.INSTANCE;
      case 7:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ComposableLambda lambda = (ComposableLambda)this.second;
         ValvotraTheme.INSTANCE.ProvideColorScheme((ColorsScheme)this.first, lambda, composition, updated);
         return Unit.INSTANCE;
      case 8:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         EnumEntriesFactory.bottomSheetLayout((SheetHost)this.first, (BottomSheetLayoutState)this.second, composition, updated);
         return Unit.INSTANCE;
      case 9:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         StoreScreens.showStoreScreen((PartnerNavigation)this.first, (Function2)this.second, composition, updated);
         return Unit.INSTANCE;
      // Any kind above 9, or below 0, falls through to the profile content call, so first must be
      // an Modifier there.
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ProfileScreens.profileContent((Modifier)this.first, (ProfileInfo)this.second, composition, updated);
         return Unit.INSTANCE;
      }
   }
}
