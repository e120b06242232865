package data.model;

import in.KSerializer;

public final class OptionSelection {
    public final KSerializer serializer() {
        return PartnerOrderCardReplenishOption.INSTANCE;
    }
}
