/*
 * Serializable content item with a required key and text and optional settings. The constructor
 * throws using ErrorSerializer's descriptor unless flags contains both 0x1 and 0x2. It keeps extra
 * only when 0x4 is set, so flags 0x3 gives extra null.
 */
package app.dto;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ReceiptLine
        implements ContentItemDto {

    public static final ErrorCompanion Companion = new ErrorCompanion();

    public final String key;
    public final String text;
    public final GeneralSettingsDto extra;

    public ReceiptLine(int flags,
                       String key,
                       String text,
                       GeneralSettingsDto extra) {
        if (0x0003 != (flags & 0x0003)) {
            PluginExceptionsKt.throwMissingFieldException(
                    flags,
                    0x0003,
                    ErrorSerializer.INSTANCE.getDescriptor()
            );
            throw null;
        }

        this.key = key;
        this.text = text;

        if (0x0004 == (flags & 0x0004)) {
            this.extra = extra;
        } else {
            this.extra = null;
        }
    }
}
