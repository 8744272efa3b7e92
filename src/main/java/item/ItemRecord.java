package item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h2_2;

public final class ItemRecord {
    public static final Parcelable.Creator<ItemRecord> CREATOR = new Parcelable.Creator<ItemRecord>() {
        @Override
        public ItemRecord createFromParcel(Parcel parcel) {
            int end = h2_2.I(parcel);
            String name = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        name = h2_2.h(parcel, header);
                        break;
                    default:
                        h2_2.G(parcel, header);
                        break;
                }
            }
            h2_2.k(parcel, end);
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
