/*
 * Serializable content item pairing a required title with a required map and optional settings.
 * Bits 0x1 and 0x2 must both be set, otherwise the constructor throws using ContractSerializer's
 * descriptor. extra is kept only with bit 0x4, so flags 0x3 yields extra null.
 */
package app.dto;

import carousel.ProviderFactory;
import java.util.Map;
import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class PriceMap
        implements ContentItemDto {

    public static final ContractCompanion Companion = new ContractCompanion();

    /**
     * Only the map slot has a serializer, made lazily by ProviderFactory(11) on first access. The
     * title and extra slots are null.
     */
    public static final Lazy[] childSerializers = {
            null,
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    new ProviderFactory(11)
            ),
            null
    };

    public final String title;
    public final Map prices;
    public final GeneralSettingsDto extra;

    public PriceMap(int flags,
                    String title,
                    Map prices,
                    GeneralSettingsDto extra) {
        if (0x0003 != (flags & 0x0003)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0003,
                    ContractSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.title = title;
        this.prices = prices;

        if (0x0004 == (flags & 0x0004)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
