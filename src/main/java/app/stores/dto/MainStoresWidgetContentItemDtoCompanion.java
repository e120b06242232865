package app.stores.dto;

public final class MainStoresWidgetContentItemDtoCompanion {
    /**
     * Returns the shared serializer instance, so every call yields the same object.
     */
    public final serialization.ExtensionRegistry serializer() {
        return MainStoresWidgetContentItemDtoSerializer.INSTANCE;
    }
}
