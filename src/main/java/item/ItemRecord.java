/*
 * Rebuilds an item's name from a SafeParcel-format parcel. The creator reads field headers until
 * the end offset from the object header, keeps field 1 as the name and skips any other field. An
 * unknown field is therefore tolerated, and a missing one leaves the name null.
 */
package item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemRecord {
    public static final Parcelable.Creator<ItemRecord> CREATOR = new Parcelable.Creator<ItemRecord>() {
        @Override
        public ItemRecord createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String name = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the header's low 16 bits, which hold the field id.
                switch ((char) header) {
                    case 1:
                        name = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ItemRecord(name);
        }

        @Override
        public ItemRecord[] newArray(int size) {
            return new ItemRecord[size];
        }
    };

    public final String name;

    public ItemRecord(String name) {
        this.name = name;
    }
}
