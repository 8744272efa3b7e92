// Stand-in; the served play-services-location takes other, internal types in these constructors, so cases 7, 8 and 9 can't build its classes.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import app.location.parcel.TypedCreator;

public final class LocationResult {
    public static final Parcelable.Creator CREATOR = new TypedCreator(9);
    public static final List<Location> n = Collections.emptyList();

    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }
}
