/*
 * Immutable list of boxed integers, held by reference, so null elements are possible; parcels are
 * read by the shared TypedCreator.
 */
package records;

import android.os.Parcelable;

import java.util.List;

import app.location.parcel.TypedCreator;

public final class IntegerList {
    public static final Parcelable.Creator CREATOR = new TypedCreator(21);

    public final List<Integer> values;

    public IntegerList(List<Integer> values) {
        this.values = values;
    }
}
