package app.connection.state;

import androidx.lifecycle.u_2;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.connection.data.DataTransferModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.descriptors.SerialDescriptor;

import m5.f1_2;
import m5.g1_2;
import m5.s0_2;
import m5.u0_2;

import app.wifidirect.WifiDirectManager;

// Several single-argument lambdas merged into one class; functionNumber selects the body.
public final class TransferFunction extends Lambda implements Function1 {
    /**
     * Picks the body in invoke: 0 to 8 have their own cases, and any other value runs the
     * triple-descriptor builder. captured must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int functionNumber;
    public final Object captured;

    public TransferFunction(int functionNumber, Object obj) {
        super(1);
        this.functionNumber = functionNumber;
        this.captured = obj;
    }

    /**
     * Reached only for function numbers 6 and 8. Returns the entry at index, a colon and space,
     * then d() of the matching element.
     */
    public final String elementDescription(int index) {
        switch (this.functionNumber) {
            case 6:
                k5.g_2 classDescriptor = (k5.g_2) this.captured;
                return classDescriptor.f[index] + ": " + classDescriptor.g[index].d();
            default:
                u0_2 pluginDescriptor = (u0_2) this.captured;
                return pluginDescriptor.e[index] + ": " + pluginDescriptor.h(index).d();
        }
    }

    /**
     * Shared by numbers 5 and 7 and by every number that invoke sends to its default branch.
     */
    public final void buildDescriptor(k5.a_2 builder) {
        switch (this.functionNumber) {
            case 5:
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                k5.a_2.a(builder, "type", f1_2.b);
                j5.c_2 polymorphicSerializer = (j5.c_2) this.captured;
                k5.a_2.a(builder, "value", w2.a_2.l("kotlinx.serialization.Polymorphic<" + ((z4.b_2) polymorphicSerializer.a).b() + ">", k5.h_2.a, new SerialDescriptor[0]));
                r4.i_2 annotations = polymorphicSerializer.b;
                Intrinsics.checkNotNullParameter(annotations, "<set-?>");
                builder.a = annotations;
                return;
            case 7:
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                r4.i_2 objectAnnotations = ((s0_2) this.captured).b;
                Intrinsics.checkNotNullParameter(objectAnnotations, "<set-?>");
                builder.a = objectAnnotations;
                return;
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
                g1_2 tripleSerializer = (g1_2) this.captured;
                k5.a_2.a(builder, "first", tripleSerializer.a.getDescriptor());
                k5.a_2.a(builder, "second", tripleSerializer.b.getDescriptor());
                k5.a_2.a(builder, "third", tripleSerializer.c.getDescriptor());
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.functionNumber) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                try {
                    // A message matching neither marker is dropped without an event. Any failure
                    // while slicing or decoding the payload is printed and swallowed, so a bad
                    // message emits nothing and still returns Unit.
                    if (!f5.j_2.A0(str, "dataOriginal:")) {
                        if (f5.j_2.A0(str, "tapOnCard:")) {
                            ((RemoteConnectionManager) this.captured).mutableEvents.f(TapOnCard.INSTANCE);
                        }
                    } else {
                        // Payload starts right after the 13-character "dataOriginal:" marker and ends at "eod;".
                        int start = f5.j_2.H0(str, "dataOriginal:", 6) + 13;
                        String substring = str.substring(start, f5.j_2.E0(str, "eod;", start, false, 4));
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        u_2 events = ((RemoteConnectionManager) this.captured).mutableEvents;
                        n5.a_2 json = n5.a_2.d;
                        p5.a_2 module = json.b;
                        z4.b_2 modelClass = z4.h_2.a(DataTransferModel.class);
                        List arguments = Collections.emptyList();
                        z4.h_2.a.getClass();
                        DataTransferModel model = (DataTransferModel) json.a(w2.a_2.x(module, new z4.j_2(modelClass, arguments)), substring);
                        // Only a successfully decoded model reaches the events stream.
                        events.f(new SendTransferData(model));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            case 1:
                // The argument must be an Exception, and other Throwables fail this cast. Logging
                // comes first, so the trace is printed even if reset() throws.
                Throwable th = (Exception) obj;
                Intrinsics.checkNotNullParameter(th, "exception");
                th.printStackTrace();
                ((WifiDirectManager) this.captured).reset();
                return Unit.INSTANCE;
            case 2:
                androidx.activity.f_2.o(obj);
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 3:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "line");
                return androidx.activity.f_2.k(new StringBuilder(), (String) this.captured, str2);
            case 4:
                c5.a_2 range = (c5.c_2) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                CharSequence charSequence = (CharSequence) this.captured;
                Intrinsics.checkNotNullParameter(charSequence, "<this>");
                // subSequence's end is exclusive, so k + 1 keeps the character at k. For example,
                // j=2 and k=4 on "abcdef" give "cde".
                return charSequence.subSequence(Integer.valueOf(range.j).intValue(), Integer.valueOf(range.k).intValue() + 1).toString();
            case 5:
                buildDescriptor((k5.a_2) obj);
                return Unit.INSTANCE;
            case 6:
                return elementDescription(((Number) obj).intValue());
            case 7:
                buildDescriptor((k5.a_2) obj);
                return Unit.INSTANCE;
            case 8:
                return elementDescription(((Number) obj).intValue());
            default:
                buildDescriptor((k5.a_2) obj);
                return Unit.INSTANCE;
        }
    }
}
