/*
 * Continuation object for ActionEvent.perform, with name, key and NewOrderInfo slots beside origin
 * and label.
 */
package app.sentry;

import app.payment.NewOrderInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCoroutine extends ContinuationImpl {
    public String name;
    public String key;
    public NewOrderInfo orderInfo;
    public Object origin;
    public int label;
    public final ActionEvent this$0;

    public SyncCoroutine(ActionEvent actionEvent, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = actionEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then perform gets three nulls and this.
        this.label |= 0x80000000;
        return this.this$0.perform(null, null, null, this);
    }
}
