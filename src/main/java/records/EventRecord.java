/*
 * Immutable event made of three texts, a value record, a flag, and three tagged records, each
 * paired with its own time. Everything is held by reference as passed, and parcels are read
 * through the shared TypedCreator.
 */
package records;

import android.os.Parcelable;

import app.location.parcel.TypedCreator;

public final class EventRecord {
    public static final Parcelable.Creator CREATOR = new TypedCreator(15);

    public final String firstText;
    public final String secondText;
    public final ValueRecord valueRecord;
    public final long firstTime;
    public final boolean flag;
    public final String thirdText;
    public final TaggedRecord firstRecord;
    public final long secondTime;
    public final TaggedRecord secondRecord;
    public final long thirdTime;
    public final TaggedRecord thirdRecord;

    /**
     * The arguments interleave times and tagged records (firstRecord, secondTime, secondRecord,
     * thirdTime, thirdRecord), so shifting a record by one place turns into a compile error only
     * where the types differ.
     */
    public EventRecord(String firstText, String secondText, ValueRecord valueRecord, long firstTime, boolean flag, String thirdText, TaggedRecord firstRecord, long secondTime, TaggedRecord secondRecord, long thirdTime, TaggedRecord thirdRecord) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.valueRecord = valueRecord;
        this.firstTime = firstTime;
        this.flag = flag;
        this.thirdText = thirdText;
        this.firstRecord = firstRecord;
        this.secondTime = secondTime;
        this.secondRecord = secondRecord;
        this.thirdTime = thirdTime;
        this.thirdRecord = thirdRecord;
    }
}
