/*
 * Holds a list of LocationRequest objects and two flags. CREATOR is TypedCreator type 10, which
 * reads requests as a list from field 1. An element with no priority field comes back with
 * priority 102.
 */
package settings;

import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import app.location.parcel.TypedCreator;

public final class LocationFilter {
    public static final Parcelable.Creator CREATOR = new TypedCreator(10);

    public final List<LocationRequest> requests;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LocationFilter(List<LocationRequest> requests, boolean firstFlag, boolean secondFlag) {
        this.requests = requests;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
