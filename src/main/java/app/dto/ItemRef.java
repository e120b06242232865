/*
 * Serializable content item with one required string and optional settings. Without bit 0x1 in
 * flags, the constructor throws using InstallmentSerializer's descriptor. Without bit 0x2, extra
 * is null, so flags 1 gives a value with no settings.
 */
package app.dto;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ItemRef
        implements ContentItemDto {

    public static final InstallmentCompanion Companion = new InstallmentCompanion();

    public final String value;
    public final GeneralSettingsDto extra;

    public ItemRef(int flags,
                   String value,
                   GeneralSettingsDto extra) {
        if (0x0001 != (flags & 0x0001)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0001,
                    InstallmentSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.value = value;

        if (0x0002 == (flags & 0x0002)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
