/*
 * Two ints plus a start and an end time as longs, stored exactly as given with no check of their
 * order. CREATOR reads it as TypedCreator type 13.
 */
package settings;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class TimeRange {
    public static final Parcelable.Creator CREATOR = new TypedCreator(13);

    public final int firstValue;
    public final int secondValue;
    public final long startTime;
    public final long endTime;

    public TimeRange(int firstValue, int secondValue, long startTime, long endTime) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
