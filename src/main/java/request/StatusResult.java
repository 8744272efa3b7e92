/*
 * Wraps one Status. CREATOR is TypedCreator type 5, which TypedCreatorTest uses to show that an
 * object claiming too much data fails.
 */
package request;

import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.location.parcel.TypedCreator;

public final class StatusResult {
    public static final Parcelable.Creator CREATOR = new TypedCreator(5);

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }
}
