/*
 * Writes SafeParcel field headers and values into hand-built parcels. beginObject and endObject
 * bracket a body, and writeHeader lets a caller write the data itself.
 */
package writer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    private ParcelWriter() {}

    // Written here rather than through SafeParcelWriter.beginObjectHeader, which always uses id 20293.
    public static int beginObject(Parcel parcel, int id) {
        // All top 16 bits set marks a long header. The 0 holds the place of the length that
        // endObject fills in from the returned body start.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size below 0xFFFF fits in the header's top 16 bits. Size 24 with id 2 is one int: 24
        // << 16 | 2 = 1572866.
        if (size < 0xFFFF) {
            parcel.writeInt(size << 16 | id);
        } else {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        }
    }

    public static void endObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
