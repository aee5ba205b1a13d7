/*
 * A plain holder of three KSerializer instances, one for each Triple component in the order first,
 * second, third; they are stored as given and never checked for null.
 */
package serializers;

import kotlinx.serialization.KSerializer;

/**
 * What TransferFunction's triple branch reads of a Triple's serializer: the serializers of
 * first, second and third.
 */
public final class TripleSerializer {

    public final KSerializer firstSerializer;
    public final KSerializer secondSerializer;
    public final KSerializer thirdSerializer;

    public TripleSerializer(KSerializer first, KSerializer second, KSerializer third) {
        this.firstSerializer = first;
        this.secondSerializer = second;
        this.thirdSerializer = third;
    }
}
