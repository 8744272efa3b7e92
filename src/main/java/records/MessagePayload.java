/*
 * Immutable message of two times, raw bytes, two texts, a bundle and a count; parcels are read
 * through the shared TypedCreator.
 */
package records;

import android.os.Bundle;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class MessagePayload {
    public static final Parcelable.Creator CREATOR = new TypedCreator(20);

    public final long firstTime;
    public final byte[] bytes;
    public final String text;
    public final Bundle bundle;
    public final int count;
    public final long secondTime;
    public final String secondText;

    public MessagePayload(long firstTime, byte[] bytes, String text, Bundle bundle, int count, long secondTime, String secondText) {
        this.firstTime = firstTime;
        // The array is stored without copying, so the caller's later writes to it change this
        // payload.
        this.bytes = bytes;
        this.text = text;
        this.bundle = bundle;
        this.count = count;
        this.secondTime = secondTime;
        this.secondText = secondText;
    }
}
