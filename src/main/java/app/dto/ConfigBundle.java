/*
 * Serializable content item holding a string-keyed map and optional general settings. The flags
 * constructor takes a presence mask. Bit 0x1 (attributes) must be set, or it throws a
 * missing-field exception naming ProductSerializer's descriptor. Bit 0x2 decides whether extra is
 * kept. For example, flags 1 gives extra null even if a value is passed, and flags 2 throws.
 */
package app.dto;

import java.util.Map;
import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class ConfigBundle
        implements ContentItemDto {

    public static final ProductCompanion Companion = new ProductCompanion();

    /**
     * Lazy serializers by field position. The map slot uses String keys and ReviewSerializer
     * values and is built once on first access. The extra slot has no entry.
     */
    public static final Lazy[] childSerializers = {
            kotlin.LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    () -> new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, ReviewSerializer.INSTANCE)
            ),
            null
    };

    public final Map attributes;
    public final GeneralSettingsDto extra;

    public ConfigBundle(int flags,
                        Map attributes,
                        GeneralSettingsDto extra) {
        if (0x0001 != (flags & 0x0001)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0001,
                    ProductSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.attributes = attributes;

        if (0x0002 == (flags & 0x0002)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
