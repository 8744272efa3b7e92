/*
 * Carries a binder read from a SafeParcel-format parcel. The creator walks the fields up to the
 * object's end, takes field 1 as the IBinder and skips the others, so a parcel lacking field 1
 * yields a null binder.
 */
package item;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelRef {
    public static final Parcelable.Creator<ParcelRef> CREATOR = new Parcelable.Creator<ParcelRef>() {
        @Override
        public ParcelRef createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            IBinder binder = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        binder = SafeParcelReader.readIBinder(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws unless reading stopped exactly at the object's end, so a malformed parcel
            // never yields a reference.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ParcelRef(binder);
        }

        @Override
        public ParcelRef[] newArray(int size) {
            return new ParcelRef[size];
        }
    };

    public final IBinder binder;

    public ParcelRef(IBinder binder) {
        this.binder = binder;
    }
}
