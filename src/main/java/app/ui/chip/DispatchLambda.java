/*
 * Packs one of thirty composable calls into a Function2 that is invoked with a Composer and an
 * Integer. A constructor stores a branch selector, up to four captured objects and a flags value.
 * invoke switches on the selector, casts the captured objects to the types that branch needs,
 * derives the changed flags, and calls the matching Content, Render or static composable; every
 * branch that completes returns Unit.INSTANCE. All fields are final, so one instance replays the
 * same call each time it is invoked.
 */
package app.ui.chip;

import intervals.Interval;

import base.BrandBannerType;
import kotlin.Unit;

import android.content.res.Resources;

import com.google.crypto.tink.shaded.protobuf.t0_2;

import app.orders.OrderListContent;
import app.orders.OrdersScreenModel;

import checkout.event.PaymentCheckoutState;

import androidx.compose.runtime.Composer;

import app.payment4.QuickPaymentPayload;
import app.payment4.RootDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.profile.ui.OffsetUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui3.ActionComponent;
import app.badges.ChoiceBanner;
import app.badges.ProductComponent;
import blocks.ComponentA;
import blocks.ComponentB;
import blocks.ComponentC;
import app.ui.storecarousel.StoreCarouselContent;
import zaltafen.ui.theme.SimpleContentBlock;
import zaltafen.ui.theme.ThemedContentBlock;
import environment.AppEnvironmentBuilder;
import app.request.LazyFactory;
import migration.MigrationStepA;
import migration.MigrationStepB;
import options.OptionListComponent;
import pages.PageController;
import params.CheckoutParams;
import app.pricing.PriceItem;
import routing.RouterEnvironmentProvider;
import sections.SectionContent;
import app.option.ui.HeaderComponent;
import app.option.ui.OptionSelectorComponent;
import app.option.ui.PaymentItemsSelector;
import app.option.ui.PaymentSelectorComponent;
import app.ui.settings.SettingsItemComponent;
import wishlist.event.FilterBottomSheetData;
import wishlist.event.SortBottomSheetData;
import app.login.sms.SmsCodeScreenModel;
import styles.ContentStyle;
import ui.gradient.GradientText;
import app.features.TimeoutHolder;
import app.compose.ZaltaFenWidget;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes the composable selected by caseIndex with the captured arguments.
 */
public final class DispatchLambda
implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 28 pick an explicit case, and any other value,
     * negative or larger, falls through to the default branch, which treats receiver as a String.
     */
    public final int caseIndex;
    /**
     * First captured object. In most branches it is the instance whose Content or Render method is
     * called; in others it is a plain argument, such as the OrdersScreenModel in branch 8 or the
     * String in the default branch.
     */
    public final Object receiver;
    /**
     * Usually the Modifier, but branches 2 and 3 expect a Resources here, branch 22 a
     * QuickPaymentPayload, branch 23 a CheckoutParams, branch 25 an ArrayList and branch 26 a
     * List.
     */
    public final Object arg1;
    /**
     * Usually an AppEnvironmentBuilder; branches 2, 3, 8 and 22 cast it to Function1, 23 to
     * TimeoutHolder, 25 to List, 26 to Set and the default branch to ContentStyle.
     */
    public final Object arg2;
    /**
     * Usually a Function2 content slot, except that branch 22 casts it to
     * RouterEnvironmentProvider and branch 23 to Function1.
     */
    public final Object arg3;
    /**
     * The bits passed in here are combined with bit 1 on every invoke before being handed to
     * androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int flags;

    /**
     * Stores the four objects unchanged and in parameter order; the fifth parameter becomes flags
     * and the sixth becomes caseIndex. No types are checked here, so a mismatch with caseIndex
     * only shows up as a ClassCastException when invoke runs.
     */
    public DispatchLambda(Object receiver, Object arg1, Object arg2, Object arg3, int n, int n2) {
        this.caseIndex = n2;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = n;
    }

    /**
     * object must be the Composer and object2 a boxed Integer. The Integer's value is discarded,
     * but each branch unboxes it or calls getClass on it, so a null second argument throws
     * NullPointerException before any call is made.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // Each branch uses the same order of steps: cast the Composer, touch the Integer, compute
        // the flags, then call the target with the Composer and the flags as its last two
        // arguments.
        switch (this.caseIndex) {
            // Branch 0 is the only branch that calls renderContent, here on a ChoiceBanner
            // receiver, passing arg1 to arg3 as Modifier, AppEnvironmentBuilder and Function2.
            case 0: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                // Flags 4 produce 5 here, and flags 5 stay 5 because that bit is already set.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ChoiceBanner)this.receiver).renderContent((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 1 calls Content on an AuthInfoCompanion receiver with the common Modifier,
            // AppEnvironmentBuilder and Function2 layout.
            case 1: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((AuthInfoCompanion)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 2 calls the static StoreCarouselContent.ActionDialog with the receiver first
            // as FilterBottomSheetData, then a Resources, a Function1 and a Function2.
            case 2: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StoreCarouselContent.ActionDialog((FilterBottomSheetData)this.receiver, (Resources)this.arg1, (Function1)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 3 uses the same argument layout as branch 2, with a SortBottomSheetData
            // receiver and t0_2.h as the target.
            case 3: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                t0_2.h((SortBottomSheetData)this.receiver, (Resources)this.arg1, (Function1)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 4 calls Render rather than Content, on a GradientText receiver, with the
            // common layout.
            case 4: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((GradientText)this.receiver).Render((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 5 uses the common layout with a ProductComponent receiver.
            case 5: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ProductComponent)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 6 uses the common layout with a MigrationStepA receiver.
            case 6: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((MigrationStepA)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 7 is like branch 6 but casts the receiver to MigrationStepB, so swapping
            // these two indices changes which step renders.
            case 7: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((MigrationStepB)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 8 checks the Integer with getClass instead of intValue, then calls
            // OrderListContent.showOrdersContent with arg1 as the Modifier first and the receiver,
            // an OrdersScreenModel, second.
            case 8: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).getClass();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 function1 = (Function1)this.arg2;
                Function2 function2 = (Function2)this.arg3;
                OrderListContent.showOrdersContent((Modifier)this.arg1, (OrdersScreenModel)this.receiver, function1, function2, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branches 9 to 21 all make the same receiver.Content(Modifier, AppEnvironmentBuilder,
            // Function2, composer, flags) call and differ only in receiver type, which here is
            // PageController.
            case 9: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((PageController)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to ComponentA.
            case 10: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ComponentA)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to ComponentB.
            case 11: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ComponentB)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to ComponentC.
            case 12: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ComponentC)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to ThemedContentBlock.
            case 13: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ThemedContentBlock)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to SimpleContentBlock.
            case 14: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((SimpleContentBlock)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to ZaltaFenWidget.
            case 15: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ZaltaFenWidget)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to OptionListComponent.
            case 16: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((OptionListComponent)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to OptionSelectorComponent.
            case 17: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((OptionSelectorComponent)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to HeaderComponent.
            case 18: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((HeaderComponent)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to PriceItem.
            case 19: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((PriceItem)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to PaymentItemsSelector.
            case 20: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((PaymentItemsSelector)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Receiver cast to PaymentSelectorComponent, which is the last branch in the
            // shared-layout run.
            case 21: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((PaymentSelectorComponent)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 22 calls the static LazyFactory.LazyScreen and keeps field order: the
            // receiver as RootDetector, arg1 as QuickPaymentPayload, arg2 as Function1 and arg3 as
            // RouterEnvironmentProvider.
            case 22: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).getClass();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RootDetector rootDetector = (RootDetector)this.receiver;
                RouterEnvironmentProvider routerEnvironmentProvider = (RouterEnvironmentProvider)this.arg3;
                LazyFactory.LazyScreen(rootDetector, (QuickPaymentPayload)this.arg1, (Function1)this.arg2, routerEnvironmentProvider, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 23 calls LazyFactory.LazyContent with a PaymentCheckoutState receiver
            // followed by CheckoutParams, TimeoutHolder and a Function1 rather than a Function2.
            case 23: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LazyFactory.LazyContent((PaymentCheckoutState)this.receiver, (CheckoutParams)this.arg1, (TimeoutHolder)this.arg2, (Function1)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 24 calls Render on a SettingsItemComponent receiver with the common layout.
            case 24: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((SettingsItemComponent)this.receiver).Render((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 25 calls SectionContent.ListSection with an Interval receiver, an ArrayList,
            // a List and a Function2 in field order.
            case 25: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).getClass();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList arrayList = (ArrayList)this.arg1;
                List list = (List)this.arg2;
                Function2 function2 = (Function2)this.arg3;
                SectionContent.ListSection((Interval)this.receiver, arrayList, list, function2, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 26 takes the same Interval receiver as branch 25 but calls SetSection, with
            // arg1 as a List and arg2 as a Set.
            case 26: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SectionContent.SetSection((Interval)this.receiver, (List)this.arg1, (Set)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 27 calls Render on an ActionComponent receiver.
            case 27: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((ActionComponent)this.receiver).Render((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Branch 28, the highest explicit index, calls Content on an SmsCodeScreenModel
            // receiver.
            case 28: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((SmsCodeScreenModel)this.receiver).Content((Modifier)this.arg1, (AppEnvironmentBuilder)this.arg2, (Function2)this.arg3, composeContext, n);
                return Unit.INSTANCE;
            }
            // Reached for any caseIndex outside 0 to 28. It calls the static OffsetUtils.Content
            // with arg1 as the Modifier, the receiver as a String, arg2 as ContentStyle and arg3
            // as Function2.
            default: {
                Composer composeContext = (Composer)object;
                ((Integer)object2).getClass();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ContentStyle contentStyle = (ContentStyle)this.arg2;
                Function2 function2 = (Function2)this.arg3;
                OffsetUtils.Content((Modifier)this.arg1, (String)this.receiver, contentStyle, function2, composeContext, n);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the Modifier first but stores it in arg1 and the second parameter in receiver, so call
     * sites that list the Modifier before the receiver get the same field layout as the first
     * constructor. The BrandBannerType is kept as a plain Object in arg2 and cast later by
     * whichever branch caseIndex selects.
     */
    public DispatchLambda(Modifier modifier, Object object, BrandBannerType brandBannerType, Function2 function2, int n, int n2) {
        this.caseIndex = n2;
        this.arg1 = modifier;
        this.receiver = object;
        this.arg2 = brandBannerType;
        this.arg3 = function2;
        this.flags = n;
    }
}
