/*
 * Navigation action that wraps one NavDirections value as source.
 */
package app.ui.util;

import androidx.navigation.NavDirections;

public final class Holder implements NavAction {
    public final NavDirections source;

    public Holder(NavDirections direction) {
        this.source = direction;
    }

}
