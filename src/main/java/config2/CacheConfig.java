package config2;

public abstract class CacheConfig {
    /**
     * Single companion instance, created when the class is first initialized.
     */
    public static final CacheConfigCompanion Companion = new CacheConfigCompanion();

    /** The companion the Kotlin class had; it holds nothing. */
    public static final class CacheConfigCompanion {
    }
}
