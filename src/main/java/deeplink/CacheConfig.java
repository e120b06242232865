package deeplink;

import app.discount.DiscountComposables;

/**
 * Holds two composable lambdas created at class load.
 *
 * <p>Constants: {@code DEFAULT_SIZE = 0}, {@code DEFAULT_LIMIT = 0}
 */
public abstract class CacheConfig {

    /**
     * Both defaults are zero.
     */
    public static final int DEFAULT_SIZE = 0;
    public static final int DEFAULT_LIMIT = 0;
    public static final o1.b_2 shortCache;
    public static final o1.b_2 longCache;

    static {
        // The integer arguments differ per lambda, so the two constants must stay distinct from
        // each other.
        shortCache = new o1.b_2(new DiscountComposables(22), -1494556057, false);
        longCache = new o1.b_2(new DiscountComposables(23), 735753184, false);
    }
}
