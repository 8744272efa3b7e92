/*
 * Immutable named value with a kind, a time, a text, a source and three optional numeric slots;
 * writing and reading both go through TypedCreator.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class ValueRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedCreator(23);

    public final int kind;
    public final String name;
    public final long time;
    /**
     * The numeric slots are boxed, so each may be null on its own, and unboxing a null one throws.
     */
    public final Long longValue;
    public final Float floatValue;
    public final String text;
    public final String source;
    public final Double doubleValue;

    public ValueRecord(int kind, String name, long time, Long longValue, Float floatValue, String text, String source, Double doubleValue) {
        this.kind = kind;
        this.name = name;
        this.time = time;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.text = text;
        this.source = source;
        this.doubleValue = doubleValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Unlike TaggedRecord's writer, this call takes no flags, so the write does not depend on
        // the flags argument.
        TypedCreator.writeStateToParcel(this, parcel);
    }
}
