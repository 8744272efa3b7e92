/*
 * Pairs a Status with a PolicyFlags, both final. CREATOR reads the pair as TypedCreator type 11.
 */
package settings;

import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.location.parcel.TypedCreator;

public final class StatusWithPolicy {
    public static final Parcelable.Creator CREATOR = new TypedCreator(11);

    public final Status status;
    public final PolicyFlags policyFlags;

    public StatusWithPolicy(Status status, PolicyFlags policyFlags) {
        this.status = status;
        this.policyFlags = policyFlags;
    }
}
