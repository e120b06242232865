/*
 * Serializable content item with a boolean, a code and three optional fields. The flags
 * constructor requires bits 0x1 and 0x2, reporting a miss against ScheduleSerializer's descriptor,
 * and then assigns active and code unconditionally. description, comment and extra are kept only
 * under bits 0x4, 0x8 and 0x10. For example, flags 0x13 keeps extra but leaves description and
 * comment null.
 */
package app.dto;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ErrorDetail
        implements ContentItemDto {

    public static final ScheduleCompanion Companion = new ScheduleCompanion();

    public final boolean active;
    public final String code;
    public final String description;
    public final String comment;
    public final GeneralSettingsDto extra;

    /**
     * The parameter order differs from the field order: extra comes first and active comes last.
     */
    public ErrorDetail(int flags,
                       GeneralSettingsDto extra,
                       String code,
                       String description,
                       String comment,
                       boolean active) {
        if (0x0003 != (flags & 0x0003)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0003,
                    ScheduleSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.active = active;
        this.code = code;

        if (0x0004 == (flags & 0x0004)) {
            this.description = description;
        } else {
            this.description = null;
        }

        if (0x0008 == (flags & 0x0008)) {
            this.comment = comment;
        } else {
            this.comment = null;
        }

        if (0x0010 == (flags & 0x0010)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
