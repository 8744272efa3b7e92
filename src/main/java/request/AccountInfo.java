/*
 * Immutable account description: a kind, three texts, a list of item records, and a parent of the
 * same type that may be null, so records can chain upward. The list and the parent are held by
 * reference, and parcels are read by the shared TypedCreator.
 */
package request;

import android.os.Parcelable;

import java.util.List;

import app.location.parcel.TypedCreator;
import item.ItemRecord;

public final class AccountInfo {
    public static final Parcelable.Creator CREATOR = new TypedCreator(4);

    public final int kind;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final List<ItemRecord> items;
    public final AccountInfo parent;

    public AccountInfo(int kind, String firstText, String secondText, String thirdText, List<ItemRecord> items, AccountInfo parent) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.items = items;
        this.parent = parent;
    }
}
