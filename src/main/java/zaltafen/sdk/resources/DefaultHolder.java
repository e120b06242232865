/*
 * Provides a LocalValue whose default is ResourceProvider.EMPTY.
 */
package zaltafen.sdk.resources;

import composition.LocalValue;

public abstract class DefaultHolder {

    public static final LocalValue DEFAULT;

    static {
        ResourceProvider provider = ResourceProvider.EMPTY;
        DEFAULT = new LocalValue(provider);
    }
}
