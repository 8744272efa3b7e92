/*
 * Immutable record of a kind, a binder reference and session info; its CREATOR is a shared
 * TypedCreator rather than a hand-written reader.
 */
package entries;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;
import client.SessionInfo;
import item.ParcelRef;

public final class IndexedRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(27);

    public final int kind;
    public final ParcelRef parcelRef;
    public final SessionInfo sessionInfo;

    public IndexedRecord(int kind, ParcelRef parcelRef, SessionInfo sessionInfo) {
        this.kind = kind;
        this.parcelRef = parcelRef;
        this.sessionInfo = sessionInfo;
    }
}
