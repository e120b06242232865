/*
 * Supplies the shared PartnerOrderCardReplenishOption instance through serializer(), creating
 * nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OptionSelection {
    public final KSerializer serializer() {
        return PartnerOrderCardReplenishOption.INSTANCE;
    }
}
