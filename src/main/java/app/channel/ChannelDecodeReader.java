package app.channel;

import app.flow.Source;

import collectors.ForwardingCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.payment2.OrderPaymentViewModel;

import kotlin.Unit;

import bodytype.BodyType;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

/**
 * One flow class serving two shapes chosen by mode; the meaning of context, type and sink depends
 * on it.
 */
public final class ChannelDecodeReader implements Flow {
    public final int mode;
    public final Flow reader;
    public final Object context;
    public final Object type;
    public final Object sink;

    /**
     * Mode 0 and 1 expect a Charset, BodyType and channel; any other mode expects a view model, a
     * String and a Function2.
     */
    public ChannelDecodeReader(Flow flow, Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.reader = flow;
        this.context = obj;
        this.type = obj2;
        this.sink = obj3;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow upstream = this.reader;
        int i = this.mode;
        // Modes 0 and 1 differ only in the flag passed to ContentConvertStage; any other value
        // takes the forwarding path.
        if (i != 0) {
            if (i == 1) {
                ByteReadChannel channelValue = (ByteReadChannel) this.sink;
                Charset charsetValue = (Charset) this.context;
                BodyType typeInfo = (BodyType) this.type;
                ContentConvertStage stage = new ContentConvertStage(flowCollector, charsetValue, typeInfo, channelValue, 1);
                Object o = ((Source) upstream).collect(stage, continuation);
                // A suspended collect is passed up unchanged; any other result completes as Unit.
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            String typeName = (String) this.type;
            Function2 channelValue = (Function2) this.sink;
            OrderPaymentViewModel charsetValue = (OrderPaymentViewModel) this.context;
            ForwardingCollector stage = new ForwardingCollector(flowCollector, charsetValue, typeName, channelValue, 3);
            Object o = ((Flow) upstream).collect(stage, continuation);
            return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
        }
        ByteReadChannel channelValue = (ByteReadChannel) this.sink;
        Charset charsetValue = (Charset) this.context;
        BodyType typeInfo = (BodyType) this.type;
        ContentConvertStage stage = new ContentConvertStage(flowCollector, charsetValue, typeInfo, channelValue, 0);
        Object o = ((Source) upstream).collect(stage, continuation);
        return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
    }
}
