package client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h2_2;

public final class ClientIdentity {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Parcelable.Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel parcel) {
            int end = h2_2.I(parcel);
            int uid = 0;
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        uid = h2_2.A(parcel, header);
                        break;
                    case 2:
                        packageName = h2_2.h(parcel, header);
                        break;
                    default:
                        h2_2.G(parcel, header);
                        break;
                }
            }
            h2_2.k(parcel, end);
            return new ClientIdentity(uid, packageName);
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }
    };

    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }
}
