package app.codec;

import descriptors.DescriptorBase;

import context.ReadContext;

import messages.MessageBase;

import extensions.ExtensionRegistry;

/**
 * Reads typed fields by index; some readers take the read context, others take a message.
 */
public interface FieldReader {
    DescriptorBase getDescriptor();

    void endRead(ReadContext readContext);

    int readIndex(ReadContext readContext);

    boolean readBoolean(ReadContext readContext, int i);

    byte readByte(MessageBase messageBase, int i);

    char readChar(MessageBase messageBase, int i);

    double readDouble(ReadContext readContext, int i);

    float readFloat(ReadContext readContext, int i);

    int readInt(ReadContext readContext, int i);

    long readLong(ReadContext readContext, int i);

    ValueReader readMessage(MessageBase messageBase, int i);

    Object readObject(ReadContext readContext, int i, ExtensionRegistry extensionRegistry, Object obj);

    /**
     * Same parameters as readObject, but the name marks that this variant can return null.
     */
    Object readObjectOrNull(ReadContext readContext, int i, ExtensionRegistry extensionRegistry, Object obj);

    short readShort(MessageBase messageBase, int i);

    String readString(ReadContext readContext, int i);
}
