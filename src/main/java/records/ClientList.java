/*
 * Immutable list of message payloads, held by reference; parcels are read through the shared
 * TypedCreator.
 */
package records;

import android.os.Parcelable;

import java.util.List;

import app.location.parcel.TypedCreator;

public final class ClientList {
    public static final Parcelable.Creator CREATOR = new TypedCreator(22);

    public final List<MessagePayload> payloads;

    public ClientList(List<MessagePayload> payloads) {
        this.payloads = payloads;
    }
}
