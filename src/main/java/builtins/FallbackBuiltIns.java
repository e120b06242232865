/*
 * Provides a single builtins instance in INSTANCE, built eagerly in the static block with its own
 * StorageManager. initialize runs before the instance is published. The class reports the default
 * platform kind.
 */
package builtins;

import storage.StorageManager;

public final class FallbackBuiltIns extends core.BuiltInsBase {

    public final static FallbackBuiltIns INSTANCE;

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new StorageManager("FallbackBuiltIns"));
        builtIns.initialize();
        INSTANCE = builtIns;
    }

    public FallbackBuiltIns(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final platform.PlatformKind getPlatformKind() {
        return platform.PlatformKinds.DEFAULT;
    }
}
