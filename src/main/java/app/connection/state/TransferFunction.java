/*
 * Holds the callbacks for connection messages, connection failures, string work and serializer
 * descriptors. invoke switches on a fixed function number to choose the body and casts the
 * captured object to match it. Numbers 5, 7 and any unlisted number go through buildDescriptor,
 * and 6 and 8 go through elementDescription.
 */
package app.connection.state;

import androidx.lifecycle.MutableLiveData;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.connection.data.DataTransferModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import app.wifidirect.ConnectionHelpers;
import app.wifidirect.WifiDirectManager;

import serializers.ObjectSerializer;
import serializers.TripleSerializer;

// Several single-argument lambdas merged into one class; functionNumber selects the body.
public final class TransferFunction extends Lambda implements Function1 {
    /**
     * Fixed at construction; invoke, buildDescriptor and elementDescription all switch on it, so
     * it must agree with the type held in captured.
     */
    public final int functionNumber;
    /**
     * Cast according to functionNumber: RemoteConnectionManager for 0, WifiDirectManager for 1,
     * String for 3, CharSequence for 4, PolymorphicTypeSerializer for 5, SerialDescriptor for 6
     * and 8, ObjectSerializer for 7, TripleSerializer for any other number; a mismatch throws
     * ClassCastException when the lambda runs.
     */
    public final Object captured;

    public TransferFunction(int functionNumber, Object obj) {
        super(1);
        this.functionNumber = functionNumber;
        this.captured = obj;
    }

    /**
     * Reached only for function numbers 6 and 8. Returns the element name at index, a colon and
     * space, then the serial name of that element's descriptor.
     */
    public final String elementDescription(int index) {
        switch (this.functionNumber) {
            case 6:
                SerialDescriptor classDescriptor = (SerialDescriptor) this.captured;
                return classDescriptor.getElementName(index) + ": " + classDescriptor.getElementDescriptor(index).getSerialName();
            default:
                SerialDescriptor pluginDescriptor = (SerialDescriptor) this.captured;
                return pluginDescriptor.getElementName(index) + ": " + pluginDescriptor.getElementDescriptor(index).getSerialName();
        }
    }

    /**
     * Fills a descriptor builder: 5 adds a string "type" element, a contextual "value" element and
     * the serializer's annotations; 7 copies only annotations; every other number adds the three
     * component descriptors of a TripleSerializer.
     */
    public final void buildDescriptor(ClassSerialDescriptorBuilder builder) {
        switch (this.functionNumber) {
            case 5:
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                builder.element("type", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                serializers.PolymorphicTypeSerializer polymorphicSerializer = (serializers.PolymorphicTypeSerializer) this.captured;
                // For a base class named Shape, the value element's descriptor is named
                // kotlinx.serialization.Polymorphic<Shape>, has contextual kind and no type
                // parameters.
                builder.element("value", SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], element -> Unit.INSTANCE), Collections.emptyList(), false);
                List annotations = polymorphicSerializer.annotations;
                Intrinsics.checkNotNullParameter(annotations, "<set-?>");
                builder.setAnnotations(annotations);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                List objectAnnotations = ((ObjectSerializer) this.captured).annotations;
                Intrinsics.checkNotNullParameter(objectAnnotations, "<set-?>");
                builder.setAnnotations(objectAnnotations);
                return;
            // Any number other than 5 and 7 lands here, so captured must be a TripleSerializer;
            // adding first, second, third in this order gives them element indices 0, 1 and 2.
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
                TripleSerializer tripleSerializer = (TripleSerializer) this.captured;
                builder.element("first", tripleSerializer.firstSerializer.getDescriptor(), Collections.emptyList(), false);
                builder.element("second", tripleSerializer.secondSerializer.getDescriptor(), Collections.emptyList(), false);
                builder.element("third", tripleSerializer.thirdSerializer.getDescriptor(), Collections.emptyList(), false);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.functionNumber) {
            // Parses one incoming text message: a dataOriginal: payload takes precedence over
            // tapOnCard:, and a line with neither marker posts nothing.
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                try {
                    if (!str.contains("dataOriginal:")) {
                        if (str.contains("tapOnCard:")) {
                            ((RemoteConnectionManager) this.captured).mutableEvents.postValue(TapOnCard.INSTANCE);
                        }
                    } else {
                        // Payload starts right after the 13-character "dataOriginal:" marker and ends at "eod;".
                        int start = str.indexOf("dataOriginal:") + 13;
                        // The end marker is searched from start onward: for "xdataOriginal:ABeod;"
                        // start is 1 + 13 = 14 and eod; sits at 16, giving "AB". A missing eod;
                        // makes indexOf return -1, so substring throws and the catch below drops
                        // the message.
                        String substring = str.substring(start, str.indexOf("eod;", start));
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        MutableLiveData events = ((RemoteConnectionManager) this.captured).mutableEvents;
                        Json json = Json.Default;
                        KSerializer serializer = DataTransferModel.$serializer.INSTANCE;
                        // Malformed JSON throws here and is caught below as well, so a bad message
                        // only prints a stack trace and never reaches the events LiveData.
                        DataTransferModel model = (DataTransferModel) json.decodeFromString(serializer, substring);
                        // postValue may be called from a background thread; values posted before
                        // the main thread runs can be merged, so only the last one is delivered.
                        events.postValue(new SendTransferData(model));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            // Failure handler: prints the exception, then resets the captured WifiDirectManager.
            case 1:
                Throwable th = (Exception) obj;
                Intrinsics.checkNotNullParameter(th, "exception");
                th.printStackTrace();
                ((WifiDirectManager) this.captured).reset();
                return Unit.INSTANCE;
            case 2:
                ConnectionHelpers.markUsed(obj);
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 3:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "line");
                return ConnectionHelpers.concat(new StringBuilder(), (String) this.captured, str2);
            case 4:
                ranges.IntProgression range = (ranges.IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // Returns the slice of the captured text covered by the given inclusive range.
                CharSequence charSequence = (CharSequence) this.captured;
                Intrinsics.checkNotNullParameter(charSequence, "<this>");
                // subSequence's end is exclusive, so last + 1 keeps the character at last. For
                // example, first=2 and last=4 on "abcdef" give "cde".
                return charSequence.subSequence(range.first, range.last + 1).toString();
            case 5:
                buildDescriptor((ClassSerialDescriptorBuilder) obj);
                return Unit.INSTANCE;
            case 6:
                return elementDescription(((Number) obj).intValue());
            case 7:
                buildDescriptor((ClassSerialDescriptorBuilder) obj);
                return Unit.INSTANCE;
            case 8:
                return elementDescription(((Number) obj).intValue());
            default:
                buildDescriptor((ClassSerialDescriptorBuilder) obj);
                return Unit.INSTANCE;
        }
    }
}
