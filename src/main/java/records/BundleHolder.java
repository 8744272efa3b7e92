/*
 * Wraps a Bundle and writes it as a SafeParcel object whose only field, id 2, is the bundle;
 * reading is done by the shared TypedCreator.
 */
package records;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.location.parcel.TypedCreator;
import writer.ParcelWriter;

public final class BundleHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedCreator(17);

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // endObject needs the position that beginObject returns to close the object, so the field
        // must be written between the two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // With writeNull false, a null bundle omits field 2 entirely.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        ParcelWriter.endObject(parcel, start);
    }
}
