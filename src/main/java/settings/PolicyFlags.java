/*
 * Six final booleans, set once by the constructor. CREATOR reads them as TypedCreator type 12, and
 * StatusWithPolicy carries one of these next to a Status.
 */
package settings;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class PolicyFlags {
    public static final Parcelable.Creator CREATOR = new TypedCreator(12);

    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;

    public PolicyFlags(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
    }
}
