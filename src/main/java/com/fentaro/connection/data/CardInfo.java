/*
 * Holds one card as two short values and six task strings, with value equality, hashing and a
 * readable string form. It also carries the kotlinx.serialization serializer that converts it to
 * and from formats such as JSON. deserialize gathers fields in any order and records each one in a
 * bit mask. It passes that mask to the mask constructor, which rejects the card unless all eight
 * fields arrived. serialize writes the same eight fields in descriptor order, and the Companion
 * hands out the single serializer instance that owns the descriptor.
 */
package com.fentaro.connection.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ShortSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CardInfo {
    public final short difficulty;
    public final short redTask;
    public final String taskOne;
    public final String taskTwo;
    public final String taskThree;
    public final String taskFour;
    public final String taskFive;
    public final String taskSix;

    /**
     * This constructor is used by the serializer. Bit i of seen marks element i as read, and 255
     * has all eight bits set, so every field is required. Example: a payload without taskSix
     * leaves seen at 127; 127 & 255 is 127, not 255, so throwMissingFieldException reports the
     * missing element using the descriptor.
     */
    public CardInfo(final int seen, final short difficulty, final short redTask, final String taskOne, final String taskTwo, final String taskThree, final String taskFour, final String taskFive, final String taskSix) {
        if (255 != (seen & 255)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 255, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.difficulty = difficulty;
        this.redTask = redTask;
        this.taskOne = taskOne;
        this.taskTwo = taskTwo;
        this.taskThree = taskThree;
        this.taskFour = taskFour;
        this.taskFive = taskFive;
        this.taskSix = taskSix;
    }

    /**
     * Sets every field except the first task to fixed values: difficulty 3, redTask 1, and "test"
     * for tasks two through six.
     */
    public CardInfo(final String taskOne) {
        this.difficulty = 3;
        this.redTask = 1;
        this.taskOne = taskOne;
        this.taskTwo = "test";
        this.taskThree = "test";
        this.taskFour = "test";
        this.taskFive = "test";
        this.taskSix = "test";
    }

    /**
     * Compares the two shorts first, then the six task strings with a null-safe comparison, and
     * returns false at the first difference.
     */
    @Override // java.lang.Object
    public final boolean equals(final Object any) {
        if (this == any) {
            return true;
        } else if (!(any instanceof CardInfo)) {
            return false;
        } else {
            CardInfo other = (CardInfo) any;
            if (this.difficulty != other.difficulty) {
                return false;
            } else if (this.redTask != other.redTask) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskOne, other.taskOne)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskTwo, other.taskTwo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskThree, other.taskThree)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskFour, other.taskFour)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskFive, other.taskFive)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskSix, other.taskSix)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, starting from difficulty * 31 +
     * redTask; difficulty 3 and redTask 1 give a seed of 94. All six task strings must be
     * non-null, because hashCode is called on each one.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return this.taskSix.hashCode() + (this.taskFive.hashCode() + (this.taskFour.hashCode() + (this.taskThree.hashCode() + (this.taskTwo.hashCode() + (this.taskOne.hashCode() + (this.difficulty * 31 + this.redTask) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CardInfo(difficulty=" + this.difficulty + ", redTask=" + this.redTask + ", taskOne=" + this.taskOne + ", taskTwo=" + this.taskTwo + ", taskThree=" + this.taskThree + ", taskFour=" + this.taskFour + ", taskFive=" + this.taskFive + ", taskSix=" + this.taskSix + ")";
    }


    /**
     * The single serializer for CardInfo. Its static block builds the descriptor once, and
     * deserialize, serialize and the mask check all index that descriptor by element position.
     */
    public static final class $serializer implements GeneratedSerializer<CardInfo> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element names become the keys in formats such as JSON. The order of the
            // addElement calls fixes each index, from 0 for difficulty to 7 for taskSix. The false
            // flag marks each element as required, which matches the full 255 mask.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.fentaro.connection.data.CardInfo", serializer, 8);
            generatedDescriptor.addElement("difficulty", false);
            generatedDescriptor.addElement("redTask", false);
            generatedDescriptor.addElement("taskOne", false);
            generatedDescriptor.addElement("taskTwo", false);
            generatedDescriptor.addElement("taskThree", false);
            generatedDescriptor.addElement("taskFour", false);
            generatedDescriptor.addElement("taskFive", false);
            generatedDescriptor.addElement("taskSix", false);
            descriptor = generatedDescriptor;
        }

        /**
         * Must list one serializer per element in descriptor order: two shorts, then six strings.
         */
        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{ShortSerializer.INSTANCE, ShortSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public final CardInfo deserialize(final Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            int reading = 1;
            int seen = 0;
            String taskOne = null;
            String taskThree = null;
            String taskFour = null;
            String taskFive = null;
            String taskSix = null;
            short difficulty = 0;
            short redTask = 0;
            String taskTwo = null;
            // Elements are matched by the index the decoder reports, not by their position in the
            // input, so fields may arrive in any order.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decoder's end-of-structure index, and it stops the loop.
                    case -1:
                        reading = 0;
                        break;
                    // Each case stores its value and sets bit 1 << index in seen. A repeated key
                    // overwrites the earlier value and leaves its bit set.
                    case 0:
                        difficulty = input.decodeShortElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        redTask = input.decodeShortElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        taskOne = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        taskTwo = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        taskThree = input.decodeStringElement(descriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        taskFour = input.decodeStringElement(descriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        taskFive = input.decodeStringElement(descriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        taskSix = input.decodeStringElement(descriptor, 7);
                        seen |= 128;
                        break;
                    // An index outside 0 to 7 throws UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // A field that never arrived keeps its starting value (null or 0), but the
            // constructor's mask check throws before any field is stored.
            return new CardInfo(seen, difficulty, redTask, taskOne, taskTwo, taskThree, taskFour, taskFive, taskSix);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(final Encoder encoder, final CardInfo value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each element, short or string, is written with its index in a single call. The
            // order follows the descriptor.
            output.encodeShortElement(descriptor, 0, value.difficulty);
            output.encodeShortElement(descriptor, 1, value.redTask);
            output.encodeStringElement(descriptor, 2, value.taskOne);
            output.encodeStringElement(descriptor, 3, value.taskTwo);
            output.encodeStringElement(descriptor, 4, value.taskThree);
            output.encodeStringElement(descriptor, 5, value.taskFour);
            output.encodeStringElement(descriptor, 6, value.taskFive);
            output.encodeStringElement(descriptor, 7, value.taskSix);
            output.endStructure(descriptor);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns an empty array because CardInfo has no type parameters.
         */
        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    /**
     * Returns the same singleton as $serializer.INSTANCE, so both ways of getting the serializer
     * share one descriptor.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
