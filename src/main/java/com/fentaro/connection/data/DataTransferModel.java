/*
 * Holds the data that RemoteConnectionManager.sendEvent sends as JSON: a required int timer and
 * short teamColor, plus four parts that may be null. Those parts are a CardInfo, a List of
 * Integers, a Short and a Boolean. The serializer always writes the two required elements. It
 * writes the optional ones only when they are non-null or when the format asks for defaults. On
 * reading, each element found sets a bit in a mask; the mask constructor demands the required pair
 * and turns each absent optional into null. The nested card goes through CardInfo's own
 * serializer, so its rule that all fields are required still applies.
 */
package com.fentaro.connection.data;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ShortSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DataTransferModel {
    public final int timer;
    public final short teamColor;
    public final CardInfo cardInfo;
    public final List<Integer> winningTeams;
    public final Short roundActiveTask;
    public final Boolean enableOpenRound;

    /**
     * This constructor is used by the serializer. Mask 3 covers bits 0 and 1, so timer and
     * teamColor are required, and bits 2 to 5 decide whether each optional part keeps its decoded
     * value or becomes null. Example: {"timer":120,"teamColor":1} gives seen = 3, 3 & 3 is 3, and
     * all four optional fields end up null.
     */
    public DataTransferModel(final int seen, final int timer, final short color, final CardInfo card, final List winners, final Short activeTask, final Boolean openRound) {
        super();
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, DataTransferModel.$serializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.timer = timer;
            this.teamColor = color;
            // A clear bit means the element was absent, so null is stored and the argument
            // ignored. An element sent as an explicit null sets its bit and also yields null, so
            // the two cases cannot be told apart afterwards.
            if ((seen & 4) == 0) {
                this.cardInfo = null;
            } else {
                this.cardInfo = card;
            }

            if ((seen & 8) == 0) {
                this.winningTeams = null;
            } else {
                this.winningTeams = winners;
            }

            if ((seen & 16) == 0) {
                this.roundActiveTask = null;
            } else {
                this.roundActiveTask = activeTask;
            }

            if ((seen & 32) == 0) {
                this.enableOpenRound = null;
            } else {
                this.enableOpenRound = openRound;
            }
        }
    }

    /**
     * Wraps one card with timer 120, teamColor 1 and the other three optional parts null.
     */
    public DataTransferModel(final CardInfo card) {
        super();
        this.timer = 120;
        this.teamColor = 1;
        this.cardInfo = card;
        this.winningTeams = null;
        this.roundActiveTask = null;
        this.enableOpenRound = null;
    }

    /**
     * Compares the primitive fields first, then each nullable part with a null-safe comparison, so
     * two models that both lack a part still match on it.
     */
    @Override // java.lang.Object
    public final boolean equals(final Object any) {
        if (this == any) {
            return true;
        } else if (!(any instanceof DataTransferModel)) {
            return false;
        } else {
            final DataTransferModel transferModel = (DataTransferModel) any;
            if (this.timer != transferModel.timer) {
                return false;
            } else if (this.teamColor != transferModel.teamColor) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardInfo, transferModel.cardInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.winningTeams, transferModel.winningTeams)) {
                return false;
            } else if (!Intrinsics.areEqual(this.roundActiveTask, transferModel.roundActiveTask)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.enableOpenRound, transferModel.enableOpenRound);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null parts contribute 0. Example with timer 120, teamColor 1 and every optional part
        // null: base is 120 * 31 + 1 = 3721, and the result is 3721 * 31^4 = 3436421641, which
        // wraps in int arithmetic to -858545655.
        final int base = this.timer * 31 + this.teamColor;
        final CardInfo cardInfo = this.cardInfo;
        final int i1 = cardInfo == null ? 0 : cardInfo.hashCode();
        final List<Integer> winners = this.winningTeams;
        final int i2 = winners == null ? 0 : winners.hashCode();
        final Short roundActiveTask = this.roundActiveTask;
        final int i3 = roundActiveTask == null ? 0 : roundActiveTask.hashCode();
        final Boolean enableOpenRound = this.enableOpenRound;
        return (i3 + (i2 + (i1 + base * 31) * 31) * 31) * 31 + (enableOpenRound != null ? enableOpenRound.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DataTransferModel(timer=" + this.timer + ", teamColor=" + this.teamColor + ", cardInfo=" + this.cardInfo + ", winningTeams=" + this.winningTeams + ", roundActiveTask=" + this.roundActiveTask + ", enableOpenRound=" + this.enableOpenRound + ")";
    }

    /**
     * Declared with the raw GeneratedSerializer type, so the interface's serialize reaches the
     * typed overload through the Object bridge below.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final DataTransferModel.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            DataTransferModel.$serializer serializer = new DataTransferModel.$serializer();
            INSTANCE = serializer;
            // Indices follow the addElement order, from timer at 0 to enableOpenRound at 5. The
            // true flag marks the last four as optional, so they may be missing on input and
            // serialize may skip them.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.fentaro.connection.data.DataTransferModel", serializer, 6);
            generatedDescriptor.addElement("timer", false);
            generatedDescriptor.addElement("teamColor", false);
            generatedDescriptor.addElement("cardInfo", true);
            generatedDescriptor.addElement("winningTeams", true);
            generatedDescriptor.addElement("roundActiveTask", true);
            generatedDescriptor.addElement("enableOpenRound", true);
            descriptor = generatedDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Must list one serializer per element in the same order as the descriptor.
            final IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Order must match the descriptor. Only the four optional elements are wrapped in
            // getNullable, in step with the optional flags.
            return new KSerializer[]{intSerializer, ShortSerializer.INSTANCE, BuiltinSerializersKt.getNullable(CardInfo.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(intSerializer)), BuiltinSerializersKt.getNullable(ShortSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.KSerializer
        public DataTransferModel deserialize(final Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            short teamColor = 0;
            int timer = 0;
            int seen = 0;
            boolean reading = true;
            Object cardInfo = null;
            Object winningTeams = null;
            Object roundActiveTask = null;
            Object enableOpenRound = null;
            // Elements are matched by the reported index, so their order in the input does not
            // matter. -1 ends the loop, and an index above 5 throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        timer = input.decodeIntElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        teamColor = input.decodeShortElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The value read so far is passed back in as the old value, so the decoder
                        // can merge a repeated element with it. The result stays an Object and is
                        // cast only when the model is built.
                        cardInfo = input.decodeNullableSerializableElement(descriptor, 2, CardInfo.$serializer.INSTANCE, cardInfo);
                        seen |= 4;
                        break;
                    case 3:
                        // A new ListSerializer of Int is built for each read of this element; it
                        // decodes an array of numbers into the List, or gives null for an explicit
                        // null.
                        winningTeams = input.decodeNullableSerializableElement(descriptor, 3, BuiltinSerializersKt.ListSerializer(IntSerializer.INSTANCE), winningTeams);
                        seen |= 8;
                        break;
                    case 4:
                        roundActiveTask = input.decodeNullableSerializableElement(descriptor, 4, ShortSerializer.INSTANCE, roundActiveTask);
                        seen |= 16;
                        break;
                    case 5:
                        enableOpenRound = input.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, enableOpenRound);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Each slot receives values only from its matching serializer or stays null, so these
            // casts match the decoded types.
            return new DataTransferModel(seen, timer, teamColor, (CardInfo) cardInfo, (List) winningTeams, (Short) roundActiveTask, (Boolean) enableOpenRound);
        }

        public void serialize(final Encoder encoder, final DataTransferModel value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The two required elements are written unconditionally, so anything this method
            // writes passes the mask check when read back.
            output.encodeIntElement(descriptor, 0, value.timer);
            output.encodeShortElement(descriptor, 1, value.teamColor);
            // When the format encodes defaults, every optional element is written even if it is null.
            // Otherwise null ones are left out, and on reading back their clear bits turn them
            // into null again.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.cardInfo != null) {
                output.encodeNullableSerializableElement(descriptor, 2, CardInfo.$serializer.INSTANCE, value.cardInfo);
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.winningTeams != null) {
                output.encodeNullableSerializableElement(descriptor, 3, BuiltinSerializersKt.ListSerializer(IntSerializer.INSTANCE), value.winningTeams);
            }

            if (output.shouldEncodeElementDefault(descriptor, 4) || value.roundActiveTask != null) {
                output.encodeNullableSerializableElement(descriptor, 4, ShortSerializer.INSTANCE, value.roundActiveTask);
            }

            if (output.shouldEncodeElementDefault(descriptor, 5) || value.enableOpenRound != null) {
                output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, value.enableOpenRound);
            }

            output.endStructure(descriptor);
        }

        /**
         * Bridge for the untyped interface method; a value that is not a DataTransferModel fails
         * the cast with ClassCastException.
         */
        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(final Encoder encoder, final Object value) {
            serialize(encoder, (DataTransferModel) value);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns an empty array because the model has no type parameters.
         */
        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    /**
     * Returns the same singleton that sendEvent in RemoteConnectionManager reads directly from
     * $serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
