/*
 * Wraps one BannerSource, created with each instance and never replaced.
 */
package app.util;

import banner.BannerSource;

public final class StateHolder {
    public final BannerSource store = new BannerSource();
}
