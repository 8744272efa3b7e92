/*
 * Rebuilds a session id from a SafeParcel-format parcel. The creator reads fields up to the
 * object's end offset, takes field 1 as the id string and skips any other field, so a parcel
 * without field 1 yields a null id.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfo {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String id = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        id = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Fails the read unless the position landed exactly on the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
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
