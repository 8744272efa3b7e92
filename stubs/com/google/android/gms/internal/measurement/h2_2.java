// Stand-in for an obfuscated Play services class, not served under that name; hands on to SafeParcelReader.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class h2_2 {
    private h2_2() {}

    public static int I(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }

    public static int A(Parcel parcel, int header) { return SafeParcelReader.readInt(parcel, header); }

    public static long B(Parcel parcel, int header) { return SafeParcelReader.readLong(parcel, header); }

    public static boolean y(Parcel parcel, int header) { return SafeParcelReader.readBoolean(parcel, header); }

    public static IBinder z(Parcel parcel, int header) { return SafeParcelReader.readIBinder(parcel, header); }

    public static String h(Parcel parcel, int header) { return SafeParcelReader.createString(parcel, header); }

    public static Bundle a(Parcel parcel, int header) { return SafeParcelReader.createBundle(parcel, header); }

    public static int C(Parcel parcel, int header) { return SafeParcelReader.readSize(parcel, header); }

    public static void G(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }

    public static void k(Parcel parcel, int end) { SafeParcelReader.ensureAtEnd(parcel, end); }

    public static <T> ArrayList<T> j(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> T[] i(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    // Not SafeParcelReader.createParcelable: its T extends Parcelable, and most records here are not.
    public static <T> T g(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = SafeParcelReader.readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static void M(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static void O(Parcel parcel, int header, int expected) {
        M(parcel, SafeParcelReader.readSize(parcel, header), expected);
    }
}
