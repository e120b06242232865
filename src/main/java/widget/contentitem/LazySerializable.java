package widget.contentitem;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.serialization.ServiceFactory;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LazySerializable implements ContentItemDto {

    public static final LazySerializable INSTANCE = new LazySerializable();
    /**
     * Resolved on the first serializer() call and then reused; the cast there assumes N returns an
     * Lazy.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory(6));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }
}
