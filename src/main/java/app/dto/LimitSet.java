/*
 * Serializable content item whose flags constructor requires bits 0x1 and 0x2, reporting a miss
 * with OrderSerializer's descriptor. It keeps generalSettings only under bit 0x4. The parameters
 * named title and items are stored in urlLogo and contentByVariantId.
 */
package app.dto;

import java.util.Map;
import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Content item with a logo URL and a map by variant id, both required.
 */
@Serializable
public final class LimitSet
        implements ContentItemDto {

    public static final OrderCompanion Companion = new OrderCompanion();

    /**
     * Slots follow field order. Only the map slot needs a lazily built serializer, with String
     * keys and ProductsWidgetV2ContentByVariantIdDto values.
     */
    public static final Lazy[] childSerializers = {
            null,
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    () -> BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), ProductsWidgetV2ContentByVariantIdDto.Companion.serializer())
            ),
            null
    };

    public final String urlLogo;
    public final Map contentByVariantId;
    public final GeneralSettingsDto generalSettings;

    public LimitSet(int flags,
                    String title,
                    Map items,
                    GeneralSettingsDto extra) {
        // Example: flags 0x7 keeps all three values, flags 0x3 leaves generalSettings null, and
        // flags 0x5 throws because bit 0x2 is clear.
        if (0x0003 != (flags & 0x0003)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0003,
                    OrderSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.urlLogo = title;
        this.contentByVariantId = items;

        if (0x0004 == (flags & 0x0004)) {
            this.generalSettings = extra;
        } else {
            this.generalSettings = null;
        }
    }
}
