/*
 * Immutable pair of integer codes plus an Intent, rebuilt from parcels by the shared TypedCreator
 * its CREATOR holds.
 */
package entries;

import android.content.Intent;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class IntentRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(25);

    public final int firstCode;
    public final int secondCode;
    public final Intent intent;

    public IntentRecord(int firstCode, int secondCode, Intent intent) {
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.intent = intent;
    }
}
