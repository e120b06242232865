/*
 * Builds analytics pieces for the stores list screen: a screen event with fixed names, and a
 * dimension map recording whether the user is logged in.
 */
package app.stores;

import J5.SessionHolder;
import analytics.AnalyticsSink;
import kotlin.Pair;
import app.auth.AuthHolder2;
import app.dimension.ScreenEvent;
import app.dimension.ShopDimension;
import auth.AuthRepository;
import java.util.LinkedHashMap;

public final class StoresQuery {
    private static final StoresQueryCompanion Companion = new StoresQueryCompanion();

    public final AnalyticsSink sink;
    public final AuthRepository repository;

    public StoresQuery(AnalyticsSink analyticsSink, AuthRepository authRepository) {
        this.sink = analyticsSink;
        this.repository = authRepository;
    }

    public static ScreenEvent buildEvent(String str, String str2, LinkedHashMap linkedHashMap) {
        // Category and screen names are fixed; only the two strings and the dimension map vary per
        // call.
        return new ScreenEvent("Stores", "Stores list", str, str2, linkedHashMap);
    }

    public final LinkedHashMap buildDimensions() {
        Pair[] pairs = new Pair[1];
        ShopDimension dimension = ShopDimension.DIM_1;
        // Requires the repository to be an AuthHolder2, otherwise the cast throws
        // ClassCastException.
        String value = SessionHolder.format(((AuthHolder2) this.repository).isLoggedIn());
        pairs[0] = new Pair(dimension, value);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }
}
