/*
 * Immutable request pairing a kind with location request info, three binders, a PendingIntent and
 * a tag. Any of the references may be null, and parcels are read by the shared TypedCreator.
 */
package request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class ListenerRequest {
    public static final Parcelable.Creator CREATOR = new TypedCreator(3);

    public final int kind;
    public final LocationRequestInfo locationRequestInfo;
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final PendingIntent pendingIntent;
    public final IBinder thirdBinder;
    public final String tag;

    /**
     * The three binder slots share a type and differ only by position, so the compiler does not
     * check their order at call sites.
     */
    public ListenerRequest(int kind, LocationRequestInfo locationRequestInfo, IBinder firstBinder, IBinder secondBinder, PendingIntent pendingIntent, IBinder thirdBinder, String tag) {
        this.kind = kind;
        this.locationRequestInfo = locationRequestInfo;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.pendingIntent = pendingIntent;
        this.thirdBinder = thirdBinder;
        this.tag = tag;
    }
}
