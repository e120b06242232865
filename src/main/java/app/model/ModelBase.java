package app.model;

import carousel.ProviderFactory;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlin.LazyKt;

@Serializable
public abstract class ModelBase {
    public static final ModelBaseCompanion Companion = new ModelBaseCompanion();
    /**
     * PUBLICATION mode lets racing threads compute it, but only one result is kept and seen by
     * all.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(20));

    public abstract String getName();

    public abstract Boolean isEnabled();
}
