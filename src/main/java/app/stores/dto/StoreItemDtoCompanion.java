package app.stores.dto;

public final class StoreItemDtoCompanion {
    /**
     * Returns the shared serializer instance, so every call yields the same object.
     */
    public final serialization.ExtensionRegistry serializer() {
        return StoreItemDtoSerializer.INSTANCE;
    }
}
