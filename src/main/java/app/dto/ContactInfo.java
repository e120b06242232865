/*
 * Serializable content item with three required strings and optional settings. The flags
 * constructor needs bits 0x1, 0x2 and 0x4 all set. For instance, flags 0x5 lacks bit 0x2 and
 * throws using ProfileSerializer's descriptor. extra is kept only when bit 0x8 is set and is null
 * otherwise.
 */
package app.dto;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ContactInfo
        implements ContentItemDto {

    public static final ProfileCompanion Companion = new ProfileCompanion();

    public final String title;
    public final String subtitle;
    public final String label;
    public final GeneralSettingsDto extra;

    public ContactInfo(int flags,
                       String title,
                       String subtitle,
                       String label,
                       GeneralSettingsDto extra) {
        if (0x0007 != (flags & 0x0007)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0007,
                    ProfileSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.title = title;
        this.subtitle = subtitle;
        this.label = label;

        if (0x0008 == (flags & 0x0008)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
