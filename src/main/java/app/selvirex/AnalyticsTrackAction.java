/*
 * Zero-argument callback that logs one analytics event through the analyticsManager of a
 * DeleteCardDependencies. The int field picks the event when the callback is invoked. The callback
 * always returns Unit.
 */
package app.selvirex;

import app.cards2.DeleteCardDependencies;
import app.cards.analytics.CardAnalyticsEvent;
import analytics.AnalyticsEvent2;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsTrackAction implements Function0 {
   public final DeleteCardDependencies dependencies;
   public final int desiredBackgroundColor;

   public AnalyticsTrackAction(DeleteCardDependencies deleteCardStore, int backgroundColor) {
      this.desiredBackgroundColor = backgroundColor;
      this.dependencies = deleteCardStore;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      // Selector example: a value of 0 tracks AnalyticsEventParameters.closeButton. Any other
      // value, such as 1 or -5, falls to the default branch and tracks
      // CardAnalyticsEvent.defaultEvent.
      switch (this.desiredBackgroundColor) {
         case 0: {
            DeleteCardDependencies deleteCardStore = this.dependencies;
            AnalyticsEventParameters.Companion.getClass();
            AnalyticsEvent2 event = AnalyticsEventParameters.closeButton;
            deleteCardStore.analyticsManager.trackEvent(event);
            return Unit.INSTANCE;
         }

         default: {
            DeleteCardDependencies deleteCardStore = this.dependencies;
            CardAnalyticsEvent.Companion.getClass();
            AnalyticsEvent2 event = CardAnalyticsEvent.defaultEvent;
            deleteCardStore.analyticsManager.trackEvent(event);
            return Unit.INSTANCE;
         }
      }
   }
}
