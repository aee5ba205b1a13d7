/*
 * A plain holder: baseClass and annotations are stored as given, and nothing here builds the
 * descriptor or checks either value.
 */
package serializers;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * What a polymorphic serializer's descriptor is built from: the base class (named in the
 * "value" element) and the annotations. Read by ValueFactory kind 2 and TransferFunction mode 5.
 */
public final class PolymorphicTypeSerializer {

    public final KClass baseClass;
    public final List annotations;

    public PolymorphicTypeSerializer(KClass baseClass, List annotations) {
        this.baseClass = baseClass;
        this.annotations = annotations;
    }
}
