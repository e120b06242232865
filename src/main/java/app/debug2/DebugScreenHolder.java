/*
 * Holds one shared BrandBannerType instance, created when the class first loads.
 */
package app.debug2;

public abstract class DebugScreenHolder {
    public static final BrandBannerType Companion = new BrandBannerType();
}
