/*
 * Holds the arguments of one composable call so that it can be run again as a two-argument
 * function taking a Composer and an Integer. The switchCase chosen at construction picks one of
 * four targets: the image gallery, the V2 gallery, the payment checkout content or the video feed
 * list. The four Object fields are cast back to that target's parameter types only when invoke
 * runs, so they must match the case given.
 */
package app.gallery;

import app.payment4.PaymentCheckoutContentPayload;
import app.payment4.PaymentCheckoutContents;
import kotlin.Unit;
import app.request.LazyFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import holders.ValueHolder;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import options.ContentOptions;
import partner.feed.VideoFeed;
import renderers.GalleryRenderers;
import renderers.GalleryRenderersV2;
import androidx.compose.runtime.Composer;
import source.ModifierSource;
import ui.video.VideoScreens;
import video.VideoOptions;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function2 content;
    /**
     * Change flags from the original call; invoke sets bit 0 before passing them on.
     */
    public final int changed;
    public final int switchCase;

    public ContentLambda(Object first, Object second, Object third, Object fourth, Function2 content, int changed, int switchCase) {
        this.switchCase = switchCase;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes switchCase to 3, which invoke handles in its default branch. The stored order differs
     * from the argument order: the Function2 goes to content and the feed goes to second.
     */
    public ContentLambda(Function1 function1, Function2 suspendFunction2, VideoFeed videoFeed, Modifier modifier, VideoOptions videoOptions, int i) {
        this.switchCase = 3;
        this.first = function1;
        this.content = suspendFunction2;
        this.second = videoFeed;
        this.third = modifier;
        this.fourth = videoOptions;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.switchCase) {
            case 0:
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GalleryRenderers.renderGallery((HorizontalImageGalleryModel) this.first, (ValueHolder) this.second, (Modifier) this.third, (ModifierSource) this.fourth, (Function2) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GalleryRenderersV2.renderV2((HorizontalImageGalleryV2Model) this.first, (ValueHolder) this.second, (Modifier) this.third, (ModifierSource) this.fourth, (Function2) this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) p1).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LazyFactory.render((PaymentCheckoutContents) this.first, (PaymentCheckoutContentPayload) this.second, (ContentOptions) this.third, (PaddingValues) this.fourth, (Function2) this.content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Integer) p1).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoScreens.VideoFeedList((Function1) this.first, (Function2) this.content, (VideoFeed) this.second, (Modifier) this.third, (VideoOptions) this.fourth, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
