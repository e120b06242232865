/*
 * Order action wrapping one Banner, stored as given.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.Banner;

public final class ShowBanner implements OrderAction {
    public final Banner banner;

    public ShowBanner(Banner banner) {
        this.banner = banner;
    }
}
