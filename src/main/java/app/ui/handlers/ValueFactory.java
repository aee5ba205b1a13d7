/*
 * Zero-argument factory whose int kind, fixed at construction, decides how the stored object
 * becomes a result on invoke. Kind 0 builds GamePreferences for a GameActivity, and 1 returns an
 * iterator over an Object array. Kind 2 builds an open polymorphic serial descriptor for a
 * PolymorphicTypeSerializer, and any other kind returns the hash code of a SerialDescriptor. The
 * stored object is cast to the type its kind expects, so a mismatched pair fails with
 * ClassCastException on invoke, not at construction.
 */
package app.ui.handlers;

import com.fentaro.remote.ui.GameActivity;

import kotlin.reflect.KClass;

import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import app.connection.state.TransferFunction;

import kotlinx.serialization.descriptors.ContextAwareKt;

import prefs.GamePreferences;

import kotlin.jvm.internal.ArrayIteratorKt;
import runtime.KotlinIntrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ValueFactory extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    public ValueFactory(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int which = this.kind;
        Object obj = this.value;
        switch (which) {
            case 0:
                // Each invoke creates a new GamePreferences instance; nothing here caches it.
                return new GamePreferences((GameActivity) obj);
            case 1:
                Object[] array = (Object[]) obj;
                KotlinIntrinsics.checkNotNullParameter(array, "array");
                return ArrayIteratorKt.iterator(array);
            case 2:
                serializers.PolymorphicTypeSerializer serializer = (serializers.PolymorphicTypeSerializer) obj;
                // The descriptor named kotlinx.serialization.Polymorphic has no type parameters
                // and builds its elements through a TransferFunction that holds the serializer.
                SerialDescriptor kind = SerialDescriptorsKt.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0],
                        new TransferFunction(5, serializer));
                KClass context = serializer.baseClass;
                KotlinIntrinsics.checkNotNullParameter(context, "context");
                // Attaching the serializer's baseClass lets the descriptor report which base type
                // it describes.
                return ContextAwareKt.withContext(kind, context);
            default:
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                // Every other kind derives a value from a descriptor and its type parameters.
                // A built descriptor's hash code is this value, taken from its type parameters.
                return descriptor.hashCode();
        }
    }
}
