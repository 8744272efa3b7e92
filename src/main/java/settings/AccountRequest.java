/*
 * Holds a long limit, an int mode, one flag and an AccountInfo, all final and fixed at
 * construction. CREATOR reads it as TypedCreator type 6.
 */
package settings;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;
import request.AccountInfo;

public final class AccountRequest {
    public static final Parcelable.Creator CREATOR = new TypedCreator(6);

    public final long limit;
    public final int mode;
    public final boolean flag;
    public final AccountInfo accountInfo;

    public AccountRequest(long limit, int mode, boolean flag, AccountInfo accountInfo) {
        this.limit = limit;
        this.mode = mode;
        this.flag = flag;
        this.accountInfo = accountInfo;
    }
}
