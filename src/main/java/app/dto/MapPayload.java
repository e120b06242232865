/*
 * Serializable content item with a required string-keyed map and optional general settings. Bit
 * 0x1 of the flags must be set, or the constructor throws using MapPayloadSerializer's descriptor.
 * The nested argument is stored as generalSettings only when bit 0x2 is set.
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

@Serializable
public final class MapPayload
        implements ContentItemDto {

    public static final MapPayloadCompanion Companion = new MapPayloadCompanion();

    /**
     * The first slot builds, once on first access, a Map serializer with String keys and
     * ContentByVariantIdDto values. The settings slot is null.
     */
    public static final Lazy[] lazySerializers = {
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    () -> BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), ContentByVariantIdDto.Companion.serializer())
            ),
            null
    };

    public final Map contentByVariantId;
    public final GeneralSettingsDto generalSettings;

    public MapPayload(int flags,
                      Map values,
                      GeneralSettingsDto nested) {
        // Example: flags 0x3 keeps both values, flags 0x1 drops nested to null, and flags 0x2
        // throws.
        if (0x0001 != (flags & 0x0001)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0001,
                    MapPayloadSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.contentByVariantId = values;

        if (0x0002 == (flags & 0x0002)) {
            this.generalSettings = nested;
        } else {
            this.generalSettings = null;
        }
    }
}
