/*
 * Immutable text paired with a list of strings, held by reference as given; parcels are read
 * through the shared TypedCreator.
 */
package entries;

import android.os.Parcelable;

import java.util.List;

import app.location.parcel.TypedCreator;

public final class StringListRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(26);

    public final String text;
    public final List<String> strings;

    public StringListRecord(String text, List<String> strings) {
        this.text = text;
        this.strings = strings;
    }
}
