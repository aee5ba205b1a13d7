package m5;

import kotlinx.serialization.KSerializer;

/**
 * What TransferFunction's triple branch reads of a Triple's serializer: the serializers of
 * first, second and third.
 */
public final class g1_2 {

    public final KSerializer a;
    public final KSerializer b;
    public final KSerializer c;

    public g1_2(KSerializer first, KSerializer second, KSerializer third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
