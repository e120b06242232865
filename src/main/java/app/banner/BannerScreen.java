/*
 * Wraps a Banner as a ScreenItem whose title is the banner's template code, with equality and
 * hashing that depend only on the wrapped banner.
 */
package app.banner;

import com.valvotra.bnpl.data.local.entity.Banner;

public final class BannerScreen extends ScreenItem {

    public final Banner banner;

    public BannerScreen(final Banner banner) {
        this.banner = banner;
    }

    @Override
    public final String getTitle() {
        return this.banner.getTemplateCode();
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof BannerScreen && this.banner.equals(((BannerScreen) other).banner));
    }

    @Override
    public final int hashCode() {
        // The added term is Integer.MIN_VALUE, so a banner hash of 1 gives 31 + (-2147483648) =
        // -2147483617, and int overflow wraps silently.
        return 31 * this.banner.hashCode() + Integer.hashCode(Integer.MIN_VALUE);
    }

    @Override
    public final String toString() {
        return "BannerScreen(banner=" + this.banner + ", sortIndex=-2147483648)";
    }
}
