/*
 * Turns a numeric id into a fixed event and passes it to a callback when the object is invoked as
 * a no-argument function. The id is set at construction, and a single switch in invoke maps it to
 * one argument, mostly a shared singleton. Cases 6 and 7, and cases 22 and 24, instead build a new
 * RedirectType or WishlistRemove on each call, and the two values in each pair differ only by a
 * boolean flag. Any id outside 0 to 28, including a negative one, falls to the default branch. The
 * callback's own result is discarded, and invoke always returns Unit.
 */
package app.textfield;

import kotlin.Unit;

import app.debug.mvi.DebugOpened;

import app.feature.toggle.FeatureToggleChanged;

import app.mainscreen.MainScreenOpened;
import app.mainscreen.MainScreenRefresh;
import app.mainscreen.RedirectType;

import app.navigation.NavigationBack;

import checkout.event.CheckoutCancelled;
import checkout.event.CheckoutCompleted;
import checkout.event.CheckoutFailed;
import checkout.event.CheckoutOpened;
import checkout.event.CheckoutRetry;
import checkout.event.CheckoutSubmitted;

import events2.ActionEvent;
import events2.BonjourScanner;
import events2.PushData;
import events2.ScanEvent;
import events2.SessionEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import productcard.event.ProductCardClick;
import productcard.event.ProductCardViewed;

import steps.StepCompleted;

import storecontent.StoreContentError;
import storecontent.StoreContentLoaded;

import wishlist.event.WishlistAdd;
import wishlist.event.WishlistClosed;
import wishlist.event.WishlistOpened;
import wishlist.event.WishlistRemove;

public final class ActionCallbackLambda implements Function0 {
    /**
     * Receives exactly one argument on each invoke, and its return value is ignored.
     */
    public final Function1 callback;
    /**
     * Selects the event: cases 0 to 28 are listed, and any other value sends StoreContentError.
     */
    public final int getId;

    public ActionCallbackLambda(int getId, Function1 callback) {
        this.getId = getId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.getId) {
            case 0:
                // Id 0 passes an empty string rather than an event object.
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(FeatureToggleChanged.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(DebugOpened.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(NavigationBack.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(MainScreenOpened.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(MainScreenRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Ids 6 and 7 each create a fresh RedirectType on every call, with true for 6 and
                // false for 7, so the callback never receives the same object twice.
                this.callback.invoke(new RedirectType(true));
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(new RedirectType(false));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(CheckoutOpened.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(CheckoutCancelled.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(CheckoutSubmitted.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(ActionEvent.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(PushData.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(BonjourScanner.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(SessionEvent.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(ScanEvent.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(CheckoutRetry.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                // Ids 17 and 18 both deliver CheckoutFailed.INSTANCE, so the callback cannot tell
                // which of the two ids fired.
                this.callback.invoke(CheckoutFailed.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(CheckoutFailed.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(CheckoutCompleted.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(ProductCardViewed.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(ProductCardClick.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // WishlistRemove is built with true here and with false for id 24; both are new
                // objects on each call.
                this.callback.invoke(new WishlistRemove(true));
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(WishlistAdd.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(new WishlistRemove(false));
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(WishlistOpened.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(WishlistClosed.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(StepCompleted.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(StoreContentLoaded.INSTANCE);
                return Unit.INSTANCE;
            // Catches id 29 and every unlisted value, for example -1 or 100, and sends
            // StoreContentError.
            default:
                this.callback.invoke(StoreContentError.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
