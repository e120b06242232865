/*
 * Serializable label with required text and an optional ZonedDateTime expiry.
 */
package data.model;

import java.time.ZonedDateTime;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

@Serializable
public final class ExpiringLabel {
    public static final OptionViewModel Companion = new OptionViewModel();
    public static final Lazy[] childSerializers;
    public final String label;
    public final ZonedDateTime expiresAt;

    static {
        // Child serializers in field order: none for label, and for expiresAt one built lazily
        // from LazyProvider(13) under PUBLICATION mode, where concurrent first reads may compute
        // it but all share the first stored value.
        childSerializers = new Lazy[]{null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(13))};
    }

    public ExpiringLabel(int seen, String label, ZonedDateTime expiresAt) {
        // label, bit 0, is required.
        if (1 != (seen & 1)) {
            // reports the missing required field
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PurchaseOptionResponsePaymentSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.label = label;
        // seen = 1 leaves expiresAt null; seen = 3 keeps the passed value.
        if ((seen & 2) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
    }
}
