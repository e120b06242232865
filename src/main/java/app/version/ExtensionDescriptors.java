/*
 * Defines extension descriptors that attach Annotation lists, and two single values, to the
 * ProtoBuf metadata messages Package, Class, Constructor, Function, Property, EnumEntry,
 * ValueParameter, Type and TypeParameter. Each descriptor is built once in the static initialiser
 * and holds no per-message state. A parser recognises these fields only when registerAllExtensions
 * has filled the registry it parses with. Without that, the fields are not read as these
 * extensions.
 */
package app.version;


import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Declares twelve protobuf extensions (field numbers 150-153) and
 * registers them with an extension registry.
 */
public abstract class ExtensionDescriptors {

    /**
     * Attaches a single int32 value to ProtoBuf.Package under field number 151. It is the only
     * extension here that is not message-typed.
     */
    public static final GeneratedMessageLite.GeneratedExtension intExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Package.getDefaultInstance(),
            0,
            null,
            151,
            WireFormat.FieldType.INT32,
            Integer.class
    );
    /**
     * Adds a repeated Annotation list to ProtoBuf.Class at number 150. Reusing 150 on other
     * messages is allowed because extension numbers only need to be unique within one extended
     * message type.
     */
    public static final GeneratedMessageLite.GeneratedExtension classMessageExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Class.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * The same repeated Annotation list at 150, this time on ProtoBuf.Constructor.
     */
    public static final GeneratedMessageLite.GeneratedExtension memberMessageExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Constructor.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * The same repeated Annotation list at 150, on ProtoBuf.Function.
     */
    public static final GeneratedMessageLite.GeneratedExtension nestedExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Function.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * The first of four extensions on ProtoBuf.Property. It holds the repeated Annotation list at
     * 150, alongside 151, 152 and 153 below.
     */
    public static final GeneratedMessageLite.GeneratedExtension enumExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * fieldExtension, methodExtension and optionExtension, together with enumExtension, all extend
     * ProtoBuf.Property.getDefaultInstance(), so their field numbers 150–153 must stay distinct.
     */
    public static final GeneratedMessageLite.GeneratedExtension fieldExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            152,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * A third repeated Annotation list on ProtoBuf.Property, kept apart from the other two by
     * number 153.
     */
    public static final GeneratedMessageLite.GeneratedExtension methodExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            153,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * The only singular message-typed extension. It holds one Annotation.Argument.Value on
     * ProtoBuf.Property under number 151, which no other Property extension uses.
     */
    public static final GeneratedMessageLite.GeneratedExtension optionExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            151,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.Argument.Value.class
    );
    /**
     * A repeated Annotation list at 150 on ProtoBuf.EnumEntry.
     */
    public static final GeneratedMessageLite.GeneratedExtension fileExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.EnumEntry.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * A repeated Annotation list at 150 on ProtoBuf.ValueParameter.
     */
    public static final GeneratedMessageLite.GeneratedExtension serviceExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.ValueParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * A repeated Annotation list at 150 on ProtoBuf.Type.
     */
    public static final GeneratedMessageLite.GeneratedExtension oneofExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Type.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );
    /**
     * A repeated Annotation list at 150 on ProtoBuf.TypeParameter.
     */
    public static final GeneratedMessageLite.GeneratedExtension packageExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.TypeParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            150,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.class
    );

    /**
     * Registers all 12 extensions with the given registry.
     *
     * @param registry the extension registry to populate
     */
    public static void registerAllExtensions(kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry) {
        // Adds the descriptors in declaration order. The registry looks each one up by its
        // extended message type and field number, so adding several with the same number on
        // different types does not clash.
        registry.add(intExtension);
        registry.add(classMessageExtension);
        registry.add(memberMessageExtension);
        registry.add(nestedExtension);
        registry.add(enumExtension);
        registry.add(fieldExtension);
        registry.add(methodExtension);
        registry.add(optionExtension);
        registry.add(fileExtension);
        registry.add(serviceExtension);
        registry.add(oneofExtension);
        registry.add(packageExtension);
    }
}
