/*
 * Builds analytics data for the BNPL landing screen. buildLandingDimensions turns the landing
 * state's source and the login status into an ordered dimension map, and createLandingEvent wraps
 * a caller's action, label and that map in an AnalyticsEvent2 with fixed category strings.
 */
package app.analytics2;

import app.auth.AuthHolder2;

import app.dimension.AnalyticsEvent2;
import app.dimension.ShopDimension;

import auth.AuthProvider;

import com.valvotra.bnpl.productcard.api.LandingFromSource;


import events2.LandingState;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics.AnalyticsSink;

import util.Extensions;

public final class LandingAnalytics {
   private static final LandingAnalyticsCompanion Companion = new LandingAnalyticsCompanion();
   public final AnalyticsSink tracker;
   public final AuthProvider resources;

   public LandingAnalytics(AnalyticsSink tracker, AuthProvider resources) {
      this.tracker = tracker;
      this.resources = resources;
   }

   public final LinkedHashMap buildLandingDimensions(LandingState state) {
      LandingFromSource fromSource = state.fromSource;
      Object noSource = null;
      Object source;
      // A null source is kept as a null DIM_2 value rather than being left out of the map.
      if (fromSource == null) {
         source = noSource;
      } else {
         // Switches on the case number from LandingSourceMap, not the raw ordinal; an enum
         // constant with no table entry reads 0 and throws NoWhenBranchMatchedException.
         switch(LandingSourceMap.$SwitchMap$com$valvotra$bnpl$productcard$api$LandingFromSource[fromSource.ordinal()]) {
         case 1:
            source = "Product";
            break;
         case 2:
            source = "Store";
            break;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
         }
      }

      // resources must be an AuthHolder2 or the cast throws ClassCastException; the linked map
      // keeps DIM_1 before DIM_2.
      return MapsKt.linkedMapOf(new Pair[]{new Pair(ShopDimension.DIM_1, Extensions.formatFlag(((AuthHolder2)this.resources).isLoggedIn())), new Pair(ShopDimension.DIM_2, source)});
   }

   /**
    * Static, so no instance is needed; only action, label and dimensions vary between landing
    * events.
    */
   public static AnalyticsEvent2 createLandingEvent(String action, String label, LinkedHashMap dimensions) {
      return new AnalyticsEvent2("Landing Splitly", "BNPL", action, label, dimensions);
   }
}
