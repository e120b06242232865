package app.payment2;

import app.text.Text;

/**
 * Order action with no data but the text to copy (for `app/status/PaymentActionMapper.kt`'s
 * `EmptyPaymentAction(payload.textToCopy)`).
 */
public final class EmptyPaymentAction implements OrderAction {
    public final Text textToCopy;

    public EmptyPaymentAction(Text textToCopy) {
        this.textToCopy = textToCopy;
    }
}
