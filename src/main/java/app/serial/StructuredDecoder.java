/*
 * Contract for reading a structured value element by element, driven by kotlinx.serialization
 * descriptors. A caller asks decodeElementIndex which element comes next, reads it with the typed
 * decode method that matches it, passing the same descriptor and that index, and calls
 * endStructure when done. Nested values go through decodeSerializableElement with a deserializer
 * and a previous value.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface StructuredDecoder {
    void close();

    void endStructure(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index);

    byte decodeByteElement(SerialDescriptor serialDescriptor, int index);

    char decodeCharElement(SerialDescriptor serialDescriptor, int index);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int index);

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    float decodeFloatElement(SerialDescriptor serialDescriptor, int index);

    int decodeIntElement(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    short decodeShortElement(SerialDescriptor serialDescriptor, int index);

    /**
     * The two overloads differ only in taking a DeserializationStrategy or a KSerializer for the
     * nested element.
     */
    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object obj);

    Object decodeSerializableElement2(SerialDescriptor serialDescriptor, int index, KSerializer deserializer, Object obj);

    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    kotlinx.serialization.modules.SerializersModule getSerializersModule();
}
