/*
 * Game event wrapping one decoded DataTransferModel; TransferFunction posts one for each
 * dataOriginal: message. Equality and hash defer to the model's own equals and hashCode.
 */
package app.connection.state;

import com.fentaro.connection.data.DataTransferModel;

import kotlin.jvm.internal.Intrinsics;

public final class SendTransferData extends GameEvent {

    public final DataTransferModel data;

    public SendTransferData(DataTransferModel dataTransferModel) {
        // Rejecting null here keeps hashCode free of null handling.
        Intrinsics.checkNotNullParameter(dataTransferModel, "data");
        this.data = dataTransferModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SendTransferData)) return false;
        SendTransferData sendTransferData = (SendTransferData) other;
        if (!Intrinsics.areEqual(this.data, sendTransferData.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "SendTransferData(data=" + this.data + ")";
    }
}
