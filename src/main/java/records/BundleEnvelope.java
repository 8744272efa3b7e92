/*
 * Immutable wrapper for a Bundle, kept by reference; parcels are read through the shared
 * TypedCreator.
 */
package records;

import android.os.Bundle;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class BundleEnvelope {
    public static final Parcelable.Creator CREATOR = new TypedCreator(16);

    public final Bundle bundle;

    public BundleEnvelope(Bundle bundle) {
        this.bundle = bundle;
    }
}
