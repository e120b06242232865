package data.model;

import in.KSerializer;

public final class ViewModelCompanion {
    public final KSerializer serializer() {
        return OptionItem.INSTANCE;
    }
}
