/*
 * Defines the abstract base whose subtypes each expose a name and a boxed enabled flag, and holds
 * the polymorphic serializer that ModelBaseCompanion resolves for it.
 */
package app.model;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.PolymorphicSerializer;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlin.LazyKt;

@Serializable
public abstract class ModelBase {
    public static final ModelBaseCompanion Companion = new ModelBaseCompanion();
    /**
     * Typed as Object, so readers must cast it to Lazy; PUBLICATION mode may run the factory more
     * than once under contention, but every reader gets the first stored serializer.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ModelBase.class), new java.lang.annotation.Annotation[0]));

    public abstract String getName();

    public abstract Boolean isEnabled();
}
