package client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h2_2;

public final class SessionInfo {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel parcel) {
            int end = h2_2.I(parcel);
            String id = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        id = h2_2.h(parcel, header);
                        break;
                    default:
                        h2_2.G(parcel, header);
                        break;
                }
            }
            h2_2.k(parcel, end);
            return new SessionInfo(id);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };

    public final String id;

    public SessionInfo(String id) {
        this.id = id;
    }
}
