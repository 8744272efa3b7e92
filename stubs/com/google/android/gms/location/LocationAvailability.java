// Stand-in; the served play-services-location takes other, internal types in these constructors, so cases 7, 8 and 9 can't build its classes.
package com.google.android.gms.location;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;
import settings.TimeRange;

public final class LocationAvailability {
    public static final Parcelable.Creator CREATOR = new TypedCreator(7);

    public final int statusCode;
    public final int firstStatus;
    public final int secondStatus;
    public final long time;
    public final TimeRange[] timeRanges;

    public LocationAvailability(int statusCode, int firstStatus, int secondStatus, long time, TimeRange[] timeRanges) {
        this.statusCode = statusCode;
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.time = time;
        this.timeRanges = timeRanges;
    }
}
