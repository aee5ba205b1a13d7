/*
 * A plain holder: the annotations list is stored as given and read back directly, with nothing
 * computed.
 */
package serializers;

import java.util.List;

/**
 * What TransferFunction mode 7 reads of an object's serializer: the annotations its descriptor
 * carries.
 */
public final class ObjectSerializer {

    public final List annotations;

    public ObjectSerializer(List annotations) {
        this.annotations = annotations;
    }
}
