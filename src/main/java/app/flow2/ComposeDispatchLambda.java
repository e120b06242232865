/*
 * Re-invokes one of four composable functions with arguments captured when the lambda was created,
 * so the same call can be repeated later against a new Composer. The constructor stores five
 * untyped arguments, a content lambda, the caller's changed bitmask and a selector. On invoke, the
 * selector chooses the target, the stored arguments are cast to that target's parameter types, and
 * the Integer argument is unboxed but ignored. Each target receives the stored changed flags
 * rather than any value supplied at invoke time.
 */
package app.flow2;

import app.gallery.HorizontalImageGalleryModel;
import app.gallery.HorizontalImageGalleryV2Model;
import app.gallery.ImageSizeResult;
import app.features.TimeoutHolder;
import app.request.LazyFactory;
import app.style.LayeredStyle;
import auth.AuthInfoCompanion;
import auth.AuthInfoState;
import checkout.event.PaymentCheckoutState;
import coil3.compose.AsyncImagePainter;
import galleryui.HorizontalImageGallery;
import galleryui.HorizontalImageGalleryV2;
import insets.ContentInsets;
import kotlin.Unit;
import payment.PaymentController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import render.ImageRenderer;
import render.LayoutRenderer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.PaddingValues;

public final class ComposeDispatchLambda implements Function2 {

    /**
     * The five argument slots are typed Object because their meaning depends on the selector, so
     * whoever constructs this must pass values in the exact order the chosen branch casts them, or
     * invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Values 0, 1 and 2 select dedicated branches, and any other value falls to the payment
     * checkout branch.
     */
    public final int selector;
    /**
     * Holds the caller's changed bitmask as it was at construction and is reused unchanged on
     * every invoke.
     */
    public final int changed;
    /**
     * Passed through to every target as its trailing content argument.
     */
    public final Function2 content;

    public ComposeDispatchLambda(Object first, Object second, Object third, Object fourth, Object fifth, Function2 content, int changed, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.content = content;
        this.changed = changed;
    }

    // selector picks which composable this lambda re-invokes
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 1 of the stored changed flags before passing them through updateChangedFlags
                // marks the repeated call as forced, so the target re-runs instead of treating its
                // arguments as unchanged.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                io.sentry.config.a_2.a((AuthInfoCompanion) first, (LayoutRenderer) second, (LayeredStyle) third, (AuthInfoState) fourth, (ContentInsets) fifth, content, composer, updatedChanged);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The fourth slot must hold the first-generation gallery model here, whereas
                // selector 2 needs the V2 model in the same slot.
                HorizontalImageGallery.render((AsyncImagePainter) first, (ImageSizeResult) second, (Alignment) third, (HorizontalImageGalleryModel) fourth, (ImageRenderer) fifth, content, composer2, updatedChanged2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HorizontalImageGalleryV2.render((AsyncImagePainter) first, (ImageSizeResult) second, (Alignment) third, (HorizontalImageGalleryV2Model) fourth, (ImageRenderer) fifth, content, composer3, updatedChanged3);
                return Unit.INSTANCE;
            // Every selector outside 0 to 2 lands here. In this branch the fifth slot is cast to a
            // Function1 rather than to a renderer.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Unlike the other branches, the fourth slot carries PaddingValues instead of a
                // model.
                LazyFactory.paymentCheckout((PaymentCheckoutState) first, (PaymentController) second, (TimeoutHolder) third, (PaddingValues) fourth, (Function1) fifth, content, composer4, updatedChanged4);
                // Every branch returns Unit.INSTANCE because Function2 must return an Object.
                return Unit.INSTANCE;
        }
    }
}
