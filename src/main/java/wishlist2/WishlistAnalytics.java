/*
 * Builds wishlist analytics events and sends them to an AnalyticsSink. Each event carries the
 * login flag under DIM_1 from baseParams. Clicks add the label under DIM_2, while impressions put
 * the label in the event's third field. Parameters pass through SessionHolder.filterNonBlankValues
 * before tracking.
 */
package wishlist2;

import app.auth.AuthHolder2;
import app.core.SessionHolder;
import app.dimension.AnalyticsEvent2;
import app.dimension.ShopDimension;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.tracking.AnalyticsSink;
import auth.AuthStateProvider;
import product.snippet.ProductSnippetState;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WishlistAnalytics {
    /**
     * Cast to AuthHolder2 wherever login state is read, so any other AuthStateProvider fails with
     * ClassCastException.
     */
    public final AuthStateProvider sourceProvider;
    public final AnalyticsSink tracker;

    /**
     * The first two fields are fixed to Wishlist; str and action fill the third and fourth, for
     * example Element and Click from trackClick.
     */
    public static AnalyticsEvent2 createEvent(String str, String action, Map map) {
        return new AnalyticsEvent2("Wishlist", "Wishlist", str, action, map);
    }

    public LinkedHashMap productParams(ProductSnippetState product) {
        // A linked map keeps DIM_1 to DIM_4 in insertion order; values here are not filtered.
        return MapsKt.linkedMapOf(new Pair[]{new Pair(ShopDimension.DIM_1, SessionHolder.boolToDigit(((AuthHolder2) this.sourceProvider).isLoggedIn())), new Pair(ShopDimension.DIM_2, product.storeName), new Pair(ShopDimension.DIM_3, product.name), new Pair(ShopDimension.DIM_4, product.id)});
    }

    public void trackClick(String label) {
        LinkedHashMap mapBaseParams = baseParams();
        // The label goes under DIM_2, after DIM_1 in map order.
        SessionHolder.putPairs(mapBaseParams, new Pair[]{new Pair(ShopDimension.DIM_2, label)});
        this.tracker.track(createEvent("Element", "Click", SessionHolder.filterNonBlankValues(mapBaseParams)));
    }

    public LinkedHashMap baseParams() {
        return MapsKt.linkedMapOf(new Pair[]{new Pair(ShopDimension.DIM_1, SessionHolder.boolToDigit(((AuthHolder2) this.sourceProvider).isLoggedIn()))});
    }

    public void trackImpression(String label) {
        Map mapFilterNonBlankValues = SessionHolder.filterNonBlankValues(baseParams());

        // Only the login flag is sent as a parameter; the label becomes the event's third field.
        this.tracker.track(createEvent(label, "Impression", mapFilterNonBlankValues));
    }

    public WishlistAnalytics(AnalyticsSink tracker, AuthStateProvider authStateProvider) {
        this.tracker = tracker;
        this.sourceProvider = authStateProvider;
    }
}
