/*
 * Immutable time, text and count, fixed at construction; parcels are read by the shared
 * TypedCreator.
 */
package records;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class TimestampRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(19);

    public final long time;
    public final String text;
    public final int count;

    public TimestampRecord(long time, String text, int count) {
        this.time = time;
        this.text = text;
        this.count = count;
    }
}
