package app.dto;

import carousel.ProviderFactory;
import java.util.Map;
import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Content item with a title and an item map, both required.
 */
@Serializable
public final class LimitSet
        implements ContentItemDto {

    public static final OrderCompanion Companion = new OrderCompanion();

    /**
     * Slot order follows the fields: only items at index 1 has a custom serializer.
     */
    public static final Lazy[] childSerializers = {
            null,
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    new ProviderFactory(15)
            ),
            null
    };

    public final String title;
    public final Map items;
    public final GeneralSettingsDto extra;

    public LimitSet(int flags,
                    String title,
                    Map items,
                    GeneralSettingsDto extra) {
        // Mask 0x3 requires both title and items; any missing one throws.
        if (0x0003 != (flags & 0x0003)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0003,
                    OrderSerializer.instance.getDescriptor()
            );
            throw null;
        }

        this.title = title;
        this.items = items;

        // Bit 2 covers extra; if it is absent, extra is set to null.
        if (0x0004 == (flags & 0x0004)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
