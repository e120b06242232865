package widget.contentitem;

import al.i_2;
import al.k;
import app.serialization.ServiceFactory;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LazySerializable implements ContentItemDto {

    public static final LazySerializable INSTANCE = new LazySerializable();
    /**
     * Resolved on the first serializer() call and then reused; the cast there assumes N returns an
     * i_2.
     */
    public static final Object lazySerializer = X5.c_2.N(k.PUBLICATION, new ServiceFactory(6));

    public final KSerializer serializer() {
        return (KSerializer) ((i_2) lazySerializer).getValue();
    }
}
