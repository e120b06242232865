/*
 * Serializable content item wrapping a list and optional settings. The flags constructor requires
 * bit 0x1, or it throws using MediaProductsWidgetSerializer's descriptor. It keeps extra only when
 * bit 0x2 is set, so flags 1 yields a list with no settings.
 */
package app.dto;

import carousel.ProviderFactory;
import java.util.List;
import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class ItemList
        implements ContentItemDto {

    public static final WalletCompanion Companion = new WalletCompanion();

    /**
     * The list slot's serializer is produced lazily by ProviderFactory(12), once, on first access.
     * The extra slot has no entry.
     */
    public static final Lazy[] childSerializers = {
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    new ProviderFactory(12)
            ),
            null
    };

    public final List entries;
    public final GeneralSettingsDto extra;

    public ItemList(int flags,
                    List entries,
                    GeneralSettingsDto extra) {
        if (0x0001 != (flags & 0x0001)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0001,
                    MediaProductsWidgetSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.entries = entries;

        if (0x0002 == (flags & 0x0002)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
