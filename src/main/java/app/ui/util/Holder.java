package app.ui.util;

import navigation.Direction;

/**
 * Immutable carrier of the Direction it was built with.
 */
public final class Holder implements ConfigLoader {
    public final Direction source;

    public Holder(Direction direction) {
        this.source = direction;
    }

}
