package app.ui.handlers;

import com.fentaro.remote.ui.GameActivity;

import kotlinx.serialization.descriptors.SerialDescriptor;

import app.connection.state.TransferFunction;

import descriptors.BuiltDescriptor;
import descriptors.ContextualDescriptor;

import prefs.GamePreferences;

import runtime.ArrayWrapper;
import runtime.KotlinIntrinsics;

import functions.NullaryFunction;

import lambdas.LambdaBase;

public final class ValueFactory extends LambdaBase implements NullaryFunction {
    public final int kind;
    public final Object value;

    public ValueFactory(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // The kind decides how value is cast. A value of the wrong type throws ClassCastException.
        int which = this.kind;
        Object obj = this.value;
        switch (which) {
            case 0:
                // Kind 0 wraps a GameActivity in preferences, and kind 1 wraps an object array.
                return new GamePreferences((GameActivity) obj);
            case 1:
                Object[] array = (Object[]) obj;
                KotlinIntrinsics.checkNotNullParameter(array, "array");
                return new ArrayWrapper(array);
            case 2:
                serializers.PolymorphicTypeSerializer serializer = (serializers.PolymorphicTypeSerializer) obj;
                // Builds a polymorphic descriptor with no element descriptors and wraps it with
                // the serializer's base class as context.
                BuiltDescriptor kind = serialhelpers.DescriptorBuilder.build(
                        "kotlinx.serialization.Polymorphic", descriptors.PolymorphicKindType.INSTANCE, new SerialDescriptor[0],
                        new TransferFunction(5, serializer));
                reflect.ClassReference context = serializer.baseClass;
                KotlinIntrinsics.checkNotNullParameter(context, "context");
                return new ContextualDescriptor(kind, context);
            default:
                BuiltDescriptor descriptor = (BuiltDescriptor) obj;
                // Every other kind derives a value from a descriptor and its type parameters.
                return serialhelpers.DescriptorBuilder.deriveValue(descriptor, descriptor.typeParameters);
        }
    }
}
