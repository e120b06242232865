/*
 * Records a click on a brand in the brand zone as an analytics event. trackClick builds three
 * dimension pairs (login state, shop name, brand name), turns them into a map, wraps the map in an
 * event with fixed "Main" fields and sends it through the injected sink.
 */
package app.analytics;

import kotlin.Pair;

import app.auth.AuthHolder2;

import app.dimension.AnalyticsEvent;

import app.dimension.ShopDimension;

import auth.AuthDataSource;


import common.SessionHolder;

import analytics.AnalyticsSink;

import java.util.Map;

public final class BrandzoneClickTracker {
    private static final BrandzoneClickTrackerCompanion Companion = new BrandzoneClickTrackerCompanion();
    public final AnalyticsSink tracker;
    public final AuthDataSource dataSource;

    public BrandzoneClickTracker(AnalyticsSink tracker, AuthDataSource dataSource) {
        this.tracker = tracker;
        this.dataSource = dataSource;
    }

    public static AnalyticsEvent createEvent(String category, String action, Map params) {
        return new AnalyticsEvent("Main", "Main", category, action, params);
    }

    public final Pair dimensionOne() {
        ShopDimension dimension = ShopDimension.DIM_1;
        // The data source is cast to AuthHolder2, so any other AuthDataSource implementation fails
        // here with ClassCastException; the login flag is turned into text by SessionHolder.
        String value = SessionHolder.toText(((AuthHolder2) dataSource).isLoggedIn());
        return new Pair(dimension, value);
    }

    public final void trackClick(String shopName, String brandName) {
        Pair[] params = new Pair[3];
        params[0] = dimensionOne();
        ShopDimension shopDimension = ShopDimension.DIM_2;
        params[1] = new Pair(shopDimension, shopName);
        ShopDimension brandDimension = ShopDimension.DIM_10;
        params[2] = new Pair(brandDimension, brandName);
        // With the keys DIM_1, DIM_2 and DIM_10 all distinct, the map always holds three entries.
        AnalyticsEvent event = createEvent("Brandzone brand", "Click", kotlin.collections.MapsKt.toMap(kotlin.collections.MapsKt.mapOf(params)));
        tracker.send(event);
    }
}
