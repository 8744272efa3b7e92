package item;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h2_2;

public final class ParcelRef {
    public static final Parcelable.Creator<ParcelRef> CREATOR = new Parcelable.Creator<ParcelRef>() {
        @Override
        public ParcelRef createFromParcel(Parcel parcel) {
            int end = h2_2.I(parcel);
            IBinder binder = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        binder = h2_2.z(parcel, header);
                        break;
                    default:
                        h2_2.G(parcel, header);
                        break;
                }
            }
            h2_2.k(parcel, end);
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
