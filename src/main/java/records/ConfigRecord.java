/*
 * Immutable set of configuration values handed over in one constructor call. Its 31 parameters map
 * one to one, in declaration order, onto final public fields, so callers must pass them
 * positionally in exactly this order. Parceling is left to the TypedCreator its CREATOR holds, and
 * nothing here checks or converts any value.
 */
package records;

import android.os.Parcelable;

import java.util.List;

import app.location.parcel.TypedCreator;

public final class ConfigRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(24);

    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final long time6;
    public final long time7;
    public final String text8;
    public final boolean flag9;
    public final boolean flag10;
    public final long time11;
    public final String text12;
    public final long time14;
    public final int number15;
    public final boolean flag16;
    public final boolean flag18;
    /**
     * The only boxed flag, so unlike the primitive flags it can carry null, and unboxing it into a
     * boolean throws when it does.
     */
    public final Boolean optionalFlag21;
    public final long time22;
    /**
     * Kept by reference, so later changes to the caller's list show through this record.
     */
    public final List<String> list23;
    public final String text25;
    public final String text26;
    public final String text27;
    public final boolean flag28;
    public final long time29;
    public final int number30;
    public final String text31;
    public final int number32;
    public final long time34;
    public final String text35;
    public final String text36;
    public final long time37;
    public final int number38;

    /**
     * Neighbouring parameters share types, such as text2 to text5 and time6 with time7, so
     * swapping two of them still compiles; check the order against the field list when calling.
     */
    public ConfigRecord(String text2, String text3, String text4, String text5, long time6, long time7, String text8, boolean flag9, boolean flag10, long time11, String text12, long time14, int number15, boolean flag16, boolean flag18, Boolean optionalFlag21, long time22, List<String> list23, String text25, String text26, String text27, boolean flag28, long time29, int number30, String text31, int number32, long time34, String text35, String text36, long time37, int number38) {
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.time6 = time6;
        this.time7 = time7;
        this.text8 = text8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.time11 = time11;
        this.text12 = text12;
        this.time14 = time14;
        this.number15 = number15;
        this.flag16 = flag16;
        this.flag18 = flag18;
        this.optionalFlag21 = optionalFlag21;
        this.time22 = time22;
        this.list23 = list23;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.flag28 = flag28;
        this.time29 = time29;
        this.number30 = number30;
        this.text31 = text31;
        this.number32 = number32;
        this.time34 = time34;
        this.text35 = text35;
        this.text36 = text36;
        this.time37 = time37;
        this.number38 = number38;
    }
}
