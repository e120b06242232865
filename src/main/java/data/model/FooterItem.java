package data.model;

import in.KSerializer;

public final class FooterItem {
    public final KSerializer serializer() {
        return ItemProvider.INSTANCE;
    }
}
