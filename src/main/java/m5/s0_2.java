package m5;

import java.util.List;

/**
 * What TransferFunction mode 7 reads of an object's serializer: the annotations its descriptor
 * carries.
 */
public final class s0_2 {

    public final List b;

    public s0_2(List annotations) {
        this.b = annotations;
    }
}
