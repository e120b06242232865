package app.annotations

import app.descriptors.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames

/**
 * Holds shared annotation descriptors built from the enhanced nullability and mutability
 * annotation names in Kotlin's reflection internals.
 */
object NullabilityAnnotations {
    @JvmField
    val nullabilityAnnotation = AnnotationDescriptor(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

    @JvmField
    val mutabilityAnnotation = AnnotationDescriptor(JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
