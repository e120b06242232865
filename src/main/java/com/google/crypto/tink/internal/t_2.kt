package com.google.crypto.tink.internal

import binary.ArgumentVisitor
import descriptors.ClassDescriptor
import descriptors.SourceElements
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import loading.AnnotationLoadVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import sources.JvmSource
import storage.MemoFunction

// For holders/TaggedHolder.kt: the annotation loader (annotation visitors,
// constants, repeatable containers) and the key serialization of a keyset key.
class t_2(private val classes: MemoFunction?) {

    /** A visitor that loads the annotation [classId] into [result]. */
    fun G(classId: ClassId?, source: JvmSource?, result: MutableList<Any?>): AnnotationLoadVisitor =
        AnnotationLoadVisitor(this, classId, classId?.let { classes?.invoke(it) as ClassDescriptor? }, result)

    /** As [G], for an annotation that is an element of an array argument. */
    fun F(classId: ClassId, source: SourceElements, result: ArrayList<Any?>): ArgumentVisitor =
        G(classId, null, result)

    /** Whether [classId] is a container of repeated annotations. */
    fun E(classId: ClassId): Boolean = classId.asSingleFqName().asString().endsWith(".Container")

    /** A key's serialized form. */
    class Serialization(
        val typeUrl: String,
        val value: ByteString,
        val materialType: KeyData.KeyMaterialType,
        val prefixType: OutputPrefixType,
        val idRequirement: Int?,
    )

    companion object {
        /** The constant for an annotation argument value. */
        @JvmStatic
        fun g(loader: t_2, name: Name?, value: Any?): Any? = value

        @JvmStatic
        fun o(typeUrl: String, value: ByteString, materialType: KeyData.KeyMaterialType, prefixType: OutputPrefixType, idRequirement: Int?): Serialization =
            Serialization(typeUrl, value, materialType, prefixType, idRequirement)
    }
}
