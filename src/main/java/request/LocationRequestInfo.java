/*
 * Holds a LocationRequest, a list of ClientIdentity entries, four booleans and a long limit, all
 * final and set only by the constructor. CREATOR is a TypedCreator of type 2, which is this
 * class's place in TypedCreatorTest's list. There an empty object reads back with limit at
 * Long.MAX_VALUE.
 */
package request;

import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import app.location.parcel.TypedCreator;
import client.ClientIdentity;

public final class LocationRequestInfo {
    public static final Parcelable.Creator CREATOR = new TypedCreator(2);

    public final LocationRequest locationRequest;
    public final List<ClientIdentity> clients;
    public final boolean flag8;
    public final boolean flag9;
    public final boolean flag11;
    public final boolean flag12;
    public final long limit;

    public LocationRequestInfo(LocationRequest locationRequest, List<ClientIdentity> clients, boolean flag8, boolean flag9, boolean flag11, boolean flag12, long limit) {
        this.locationRequest = locationRequest;
        this.clients = clients;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.flag11 = flag11;
        this.flag12 = flag12;
        this.limit = limit;
    }
}
