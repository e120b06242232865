/*
 * Serializable content item whose name, code and enabled values are all required. flags must
 * contain 0x7, or the constructor throws using PaymentSerializer's descriptor. extra is kept only
 * with bit 0x8. enabled is stored as passed, so false counts as present once its bit is set.
 */
package app.dto;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProfileRecord
        implements ContentItemDto {

    public static final PaymentCompanion Companion = new PaymentCompanion();

    public final String name;
    public final String code;
    public final boolean enabled;
    public final GeneralSettingsDto extra;

    public ProfileRecord(int flags,
                         String name,
                         String code,
                         boolean enabled,
                         GeneralSettingsDto extra) {
        if (0x0007 != (flags & 0x0007)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0007,
                    PaymentSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.name = name;
        this.code = code;
        this.enabled = enabled;

        if (0x0008 == (flags & 0x0008)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
