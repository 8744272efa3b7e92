/*
 * Carries an int kind, two binders, a PendingIntent and a tag, all final. CREATOR is TypedCreator
 * type 1. TypedCreatorTest reads kind from field 1 and tag from field 6, skipping an unknown field
 * 5 between them.
 */
package request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class PendingRequest {
    public static final Parcelable.Creator CREATOR = new TypedCreator(1);

    public final int kind;
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final PendingIntent pendingIntent;
    public final String tag;

    public PendingRequest(int kind, IBinder firstBinder, IBinder secondBinder, PendingIntent pendingIntent, String tag) {
        this.kind = kind;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }
}
