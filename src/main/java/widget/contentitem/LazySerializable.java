package widget.contentitem;

import al.i_2;
import al.k;
import app.serialization.ServiceFactory;
import in.b_2;
import in.h_2;

@h_2
public final class LazySerializable implements ContentItemDto {

    public static final LazySerializable INSTANCE = new LazySerializable();
    /**
     * Resolved on the first serializer() call and then reused; the cast there assumes N returns an
     * i_2.
     */
    public static final Object lazySerializer = X5.c_2.N(k.PUBLICATION, new ServiceFactory(6));

    public final b_2 serializer() {
        return (b_2) ((i_2) lazySerializer).getValue();
    }
}
