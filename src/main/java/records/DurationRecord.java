/*
 * Immutable pair of long times with a count between them, in argument order; both times are longs,
 * so swapping them at a call site still compiles.
 */
package records;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class DurationRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(14);

    public final long firstTime;
    public final int count;
    public final long secondTime;

    public DurationRecord(long firstTime, int count, long secondTime) {
        this.firstTime = firstTime;
        this.count = count;
        this.secondTime = secondTime;
    }
}
