package app.channel;

import app.flow.Source;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import bodytype.BodyType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

/**
 * Reads a Ktor byte channel into a flow; mode 0 or 1 picks ContentConvertStage's flag. Its other mode (a view model, a
 * screen id and a builder) is app/binding/ScreenBinding.kt, moved there.
 */
public final class ChannelDecodeReader implements Flow {
    public final int mode;
    public final Flow reader;
    public final Object context;
    public final Object type;
    public final Object sink;

    /**
     * Mode 0 and 1 expect a Charset, BodyType and channel.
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
        // Modes 0 and 1 differ only in the flag passed to ContentConvertStage.
        if (i == 1) {
            ByteReadChannel channelValue = (ByteReadChannel) this.sink;
            Charset charsetValue = (Charset) this.context;
            BodyType typeInfo = (BodyType) this.type;
            ContentConvertStage stage = new ContentConvertStage(flowCollector, charsetValue, typeInfo, channelValue, 1);
            Object o = ((Source) upstream).collect(stage, continuation);
            // A suspended collect is passed up unchanged; any other result completes as Unit.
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
