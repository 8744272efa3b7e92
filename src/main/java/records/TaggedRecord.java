/*
 * Immutable named record with a bundle holder, a tag and a timestamp, parceled both ways through
 * TypedCreator: its CREATOR reads the record back, and writeToParcel hands the whole record to
 * TypedCreator's writer.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class TaggedRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedCreator(18);

    public final String name;
    public final BundleHolder holder;
    public final String tag;
    public final long timestamp;

    public TaggedRecord(String name, BundleHolder holder, String tag, long timestamp) {
        this.name = name;
        this.holder = holder;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is passed on so that the writer sees the same write flags the platform gave.
        TypedCreator.writeRecordToParcel(this, parcel, flags);
    }
}
