// Stand-in; the served play-services-location takes other, internal types in these constructors, so cases 7, 8 and 9 can't build its classes.
package com.google.android.gms.location;

import android.os.Parcelable;
import android.os.WorkSource;

import app.location.parcel.TypedCreator;
import request.AccountInfo;

/**
 * Values are fixed by the constructor and read as fields; the public LocationRequest is configured
 * through its Builder and read through getters like getPriority.
 */
public final class LocationRequest {
    public static final Parcelable.Creator CREATOR = new TypedCreator(8);

    public final int priority;
    public final long interval;
    public final long minInterval;
    public final long delay;
    public final long duration;
    public final long deadline;
    public final int maxUpdates;
    public final float minDistance;
    public final boolean waitFlag;
    public final long maxAge;
    public final int granularity;
    public final int throttle;
    public final boolean bypass;
    public final WorkSource workSource;
    public final AccountInfo accountInfo;

    public LocationRequest(int priority, long interval, long minInterval, long delay, long duration, long deadline, int maxUpdates, float minDistance, boolean waitFlag, long maxAge, int granularity, int throttle, boolean bypass, WorkSource workSource, AccountInfo accountInfo) {
        this.priority = priority;
        this.interval = interval;
        this.minInterval = minInterval;
        this.delay = delay;
        this.duration = duration;
        this.deadline = deadline;
        this.maxUpdates = maxUpdates;
        this.minDistance = minDistance;
        this.waitFlag = waitFlag;
        this.maxAge = maxAge;
        this.granularity = granularity;
        this.throttle = throttle;
        this.bypass = bypass;
        this.workSource = workSource;
        this.accountInfo = accountInfo;
    }
}
