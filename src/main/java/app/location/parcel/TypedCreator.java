/*
 * Rebuilds objects from safe-parcel encoded bytes for twenty-seven numbered kinds plus a fallback
 * kind, and writes two of those kinds back out. The int given at construction picks the kind, and
 * createFromParcel and newArray both switch on that same int, so each value maps to one target
 * class in both. Every kind except kind 0 is read the same way. An object header gives the end
 * position, a loop reads field headers and dispatches on the field id, unknown ids are skipped by
 * size, and ensureAtEnd closes the object. Nested records go through createObject, and fixed-width
 * nullable fields go through checkSize. writeRecordToParcel and writeStateToParcel produce the
 * field layouts that the TaggedRecord and ValueRecord readers accept.
 */
package app.location.parcel;

import client.ClientIdentity;
import client.SessionInfo;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

import writer.ParcelWriter;

import request.AccountInfo;
import request.ListenerRequest;
import request.LocationRequestInfo;
import request.PendingRequest;
import request.StatusResult;

import settings.AccountRequest;
import settings.LocationFilter;
import settings.PolicyFlags;
import settings.StatusWithPolicy;
import settings.TimeRange;

import records.BundleEnvelope;
import records.BundleHolder;
import records.ClientList;
import records.ConfigRecord;
import records.DurationRecord;
import records.EventRecord;
import records.IntegerList;
import records.MessagePayload;
import records.TaggedRecord;
import records.TimestampRecord;
import records.ValueRecord;

import entries.IndexedRecord;
import entries.IntentRecord;
import entries.StringListRecord;

import item.ItemRecord;
import item.ParcelRef;

/** @noinspection unchecked*/
public final class TypedCreator implements Parcelable.Creator {

    /** Selects which parcelable type this creator reads and allocates. */
    public final int type;

    /**
     * The selector is stored with no range check. Any value outside 0 to 26, negative ones
     * included, reaches the default branches, which build IndexedRecord.
     */
    public TypedCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position at the
     * end of that object. The branch depends only on type, never on the data, so callers must pair
     * a creator with parcels written for the matching kind.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // There is one case for each kind from 0 to 26, plus a default. Each case returns from
        // inside its block, so no case falls through into the next.
        switch (type) {
            case 0:
                // Kind 0 has no safe-parcel object header here. ParcelImpl's own creator consumes
                // the bytes in its own format.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 1: {
                // validateObjectHeader reads the object header and returns the absolute position
                // where this object's data ends. The loop below stops at that position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                String tag = null;
                int kind = 0;
                // Every case follows the same pattern. It takes end from validateObjectHeader,
                // handles headers until the position reaches end, then passes end to ensureAtEnd
                // before building the object. A field absent from the parcel keeps the initial value given above its
                // loop. Changing an initial value therefore changes what readers see when that
                // field is missing.
                while (parcel.dataPosition() < end) {
                    // Reading the header int advances the position to the field's size or data.
                    // The read call chosen below then consumes the field using this same header.
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header, which hold the field id.
                    // The SafeParcelReader read methods take the whole header to work out the
                    // field's size.
                    switch ((char) header) {
                        case 1:
                            kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            secondBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            // PendingIntent goes through createObject. A zero-size field 4
                            // therefore leaves it null, and after a read the cursor is reset to
                            // the end of the field.
                            pendingIntent = createObject(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 6:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Field 5 and any other unlisted id are skipped using the size in
                            // their header, so the loop still lands on the next header.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd checks that the loop stopped exactly at end. If a field read past
                // end, it throws instead of returning a half-read object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A parcel without field 1 gives kind 0, and any binder, intent or tag that is
                // absent stays null.
                return new PendingRequest(kind, firstBinder, secondBinder, pendingIntent, tag);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LocationRequest locationRequest = null;
                // limit starts at Long.MAX_VALUE, so a parcel without field 14 yields the largest
                // long rather than zero.
                long limit = Long.MAX_VALUE;
                ArrayList clients = null;
                boolean flag8 = false;
                boolean flag9 = false;
                boolean flag11 = false;
                boolean flag12 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The nested LocationRequest is read through createObject. It returns
                            // null for a zero-size field and repositions to the field end
                            // afterwards.
                            locationRequest = (LocationRequest) createObject(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 5:
                            // createTypedList builds one ClientIdentity per entry. clients stays
                            // null, not empty, when field 5 is absent.
                            clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case 8:
                            flag8 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            flag9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            flag11 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            flag12 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            limit = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The four flags are passed in field id order 8, 9, 11, 12, and limit from field
                // 14 goes last.
                return new LocationRequestInfo(locationRequest, clients, flag8, flag9, flag11, flag12, limit);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // kind starts at 1 here, unlike the 0 used for PendingRequest, so a
                // ListenerRequest without field 1 reports 1.
                int kind = 1;
                LocationRequestInfo locationRequestInfo = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                IBinder thirdBinder = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Field 2 embeds a whole LocationRequestInfo. createObject hands its
                            // bytes to LocationRequestInfo.CREATOR and then sets the position to
                            // the end of field 2.
                            locationRequestInfo = (LocationRequestInfo) createObject(parcel, header, LocationRequestInfo.CREATOR);
                            break;
                        case 3:
                            firstBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = createObject(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            thirdBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 8:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order differs from field id order. The binder from field 5 is passed
                // before the PendingIntent from field 4, so any reordering must follow the
                // ListenerRequest constructor, not the ids.
                return new ListenerRequest(kind, locationRequestInfo, firstBinder, secondBinder, pendingIntent, thirdBinder, tag);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ArrayList items = null;
                // parent is itself an AccountInfo, so field 7 can hold a chain of accounts nested
                // one inside another. Each level is read through AccountInfo.CREATOR inside
                // createObject.
                AccountInfo parent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            parent = (AccountInfo) createObject(parcel, header, AccountInfo.CREATOR);
                            break;
                        case 8:
                            // items holds ItemRecord entries from field 8. The list stays null
                            // when the field is absent.
                            items = SafeParcelReader.createTypedList(parcel, header, ItemRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // items from field 8 is passed before parent from field 7, following the
                // constructor order rather than the ids.
                return new AccountInfo(kind, firstText, secondText, thirdText, items, parent);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is kept and every other id is skipped. A parcel with no field
                    // 1, or with a zero-size field 1, yields a StatusResult holding null.
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        status = createObject(parcel, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StatusResult(status);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                AccountInfo accountInfo = null;
                int mode = 0;
                // limit defaults to Long.MAX_VALUE when field 1 is missing, while mode and flag
                // default to 0 and false.
                long limit = Long.MAX_VALUE;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The if chain dispatches just as a switch would. Ids 1, 2, 3 and 5 are read,
                    // and everything else, including 4, is skipped.
                    char field = (char) header;
                    if (field == 1) {
                        limit = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 2) {
                        mode = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        accountInfo = (AccountInfo) createObject(parcel, header, AccountInfo.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 is read first but limit is passed first for a different reason: the
                // AccountRequest constructor takes the long, then the int, the boolean and the
                // nested account.
                return new AccountRequest(limit, mode, flag, accountInfo);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                TimeRange[] timeRanges = null;
                long time = 0;
                // firstStatus and secondStatus start at 1 and statusCode starts at 1000.
                // LocationAvailability receives these values for any of fields 1, 2 or 4 that the
                // parcel lacks.
                int firstStatus = 1;
                int secondStatus = 1;
                int statusCode = 1000;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstStatus = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondStatus = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            time = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            statusCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // Each TimeRange element is created through TimeRange.CREATOR. The
                            // array stays null if field 5 is absent.
                            timeRanges = (TimeRange[]) SafeParcelReader.createTypedArray(parcel, header, TimeRange.CREATOR);
                            break;
                        case 6:
                            SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // statusCode from field 4 is passed first, ahead of the values from fields 1, 2
                // and 3, matching the LocationAvailability constructor.
                return new LocationAvailability(statusCode, firstStatus, secondStatus, time, timeRanges);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The initial values below are what LocationRequest gets for each absent field.
                // For example, a parcel with only field 1 gives the chosen priority together with
                // interval 3600000 and minInterval 600000.
                int priority = 102;
                int granularity = 0;
                AccountInfo accountInfo = null;
                int throttle = 0;
                int maxUpdates = Integer.MAX_VALUE;
                float minDistance = 0.0f;
                boolean waitFlag = false;
                boolean bypass = false;
                // workSource starts as a new empty WorkSource. A field 16 of size zero makes
                // createObject return null, though, so the constructor can still receive null.
                WorkSource workSource = new WorkSource();
                long interval = 3600000;
                long minInterval = 600000;
                long delay = 0;
                long duration = Long.MAX_VALUE;
                long deadline = Long.MAX_VALUE;
                // maxAge starts at -1, while duration and deadline start at Long.MAX_VALUE. Ids 4
                // and 14 have no case and fall to the skip.
                long maxAge = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            priority = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            interval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            minInterval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            duration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            maxUpdates = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // checkFieldSize reads the size from the header and throws unless it
                            // is exactly 4. A field of any other width fails here instead of being
                            // misread as a float.
                            checkFieldSize(parcel, header, 4);
                            // Field 7 is read as a raw float right after checkFieldSize, with 4 as
                            // the byte width of one float.
                            minDistance = parcel.readFloat();
                            break;
                        case 8:
                            delay = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            waitFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            deadline = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            maxAge = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            granularity = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            throttle = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            bypass = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            // A present field 16 replaces the default WorkSource with whatever
                            // WorkSource.CREATOR builds from the field bytes.
                            workSource = createObject(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            accountInfo = (AccountInfo) createObject(parcel, header, AccountInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are in constructor order, which interleaves the ids. delay from field
                // 8 comes before duration from field 5, and deadline from field 10 comes before
                // maxUpdates from field 6.
                return new LocationRequest(priority, interval, minInterval, delay, duration, deadline, maxUpdates, minDistance, waitFlag, maxAge, granularity, throttle, bypass, workSource, accountInfo);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Without field 1, the result is built from this starting value rather than from a
                // list read from the parcel.
                List locations = LocationResult.n;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Each element is a platform Location created through Location.CREATOR. A
                        // later field 1 would replace an earlier one, because the assignment
                        // overwrites.
                        locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList requests = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Each request in the list is rebuilt through LocationRequest.CREATOR. The
                        // list stays null when field 1 is absent.
                        requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    } else if (field == 2) {
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The list from field 1 is followed by the booleans from fields 2 and 3, which
                // default to false.
                return new LocationFilter(requests, firstFlag, secondFlag);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PolicyFlags policyFlags = null;
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        status = createObject(parcel, header, Status.CREATOR);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        policyFlags = (PolicyFlags) createObject(parcel, header, PolicyFlags.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // status comes from field 1 and policyFlags from field 2. Either one stays null
                // when its field is missing or has size zero.
                return new StatusWithPolicy(status, policyFlags);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Six booleans map one to one onto ids 1 to 6 and are passed in that order.
                    // Each absent id leaves false.
                    switch ((char) header) {
                        case 1:
                            flag1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            flag2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PolicyFlags(flag1, flag2, flag3, flag4, flag5, flag6);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstValue = 1;
                int secondValue = 1;
                // startTime and endTime start at -1 and both leading values start at 1. TimeRange
                // gets these for absent fields 3, 4, 1 and 2.
                long startTime = -1;
                long endTime = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        firstValue = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        secondValue = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        startTime = SafeParcelReader.readLong(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        endTime = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order 1 to 4.
                return new TimeRange(firstValue, secondValue, startTime, endTime);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long firstTime = 0;
                int count = 0;
                long secondTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        firstTime = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 2) {
                        count = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondTime = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order: the long from field 1, the count from field 2,
                // then the long from field 3.
                return new DurationRecord(firstTime, count, secondTime);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long firstTime = 0;
                long secondTime = 0;
                long thirdTime = 0;
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ValueRecord valueRecord = null;
                TaggedRecord firstRecord = null;
                TaggedRecord secondRecord = null;
                TaggedRecord thirdRecord = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 has no case and is skipped. Ids 2 to 12 are each read here, with a
                    // ValueRecord nested at id 4 and three TaggedRecord objects nested at ids 8,
                    // 10 and 12.
                    switch ((char) header) {
                        case 2:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            valueRecord = (ValueRecord) createObject(parcel, header, ValueRecord.CREATOR);
                            break;
                        case 5:
                            firstTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            firstRecord = (TaggedRecord) createObject(parcel, header, TaggedRecord.CREATOR);
                            break;
                        case 9:
                            secondTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            secondRecord = (TaggedRecord) createObject(parcel, header, TaggedRecord.CREATOR);
                            break;
                        case 11:
                            thirdTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            thirdRecord = (TaggedRecord) createObject(parcel, header, TaggedRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order equals field id order from 2 through 12, so each nested record
                // lands next to the long read just before it.
                return new EventRecord(firstText, secondText, valueRecord, firstTime, flag, thirdText, firstRecord, secondTime, secondRecord, thirdTime, thirdRecord);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // createBundle reads the Bundle from the field's bytes. bundle stays null
                        // if field 1 never appears.
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A BundleEnvelope is built even when no bundle was found, holding null.
                return new BundleEnvelope(bundle);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // BundleHolder takes its bundle from field 2, while BundleEnvelope above uses
                    // field 1. A bundle stored under the other id is skipped, and the holder is
                    // built with null.
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                BundleHolder bundleHolder = null;
                String tag = null;
                long time = 0;
                // Ids 2 to 5 are exactly the ids writeRecordToParcel writes. A record written
                // there comes back with its name, holder, tag and timestamp in the same slots.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        // The holder is read through BundleHolder.CREATOR inside createObject, so
                        // a zero-size field 3 leaves it null.
                        bundleHolder = (BundleHolder) createObject(parcel, header, BundleHolder.CREATOR);
                    } else if (field == 4) {
                        tag = SafeParcelReader.createString(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        time = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // time keeps 0 when field 5 is absent.
                return new TaggedRecord(name, bundleHolder, tag, time);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                int count = 0;
                long time = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (field == 2) {
                        time = SafeParcelReader.readLong(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        count = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // time from field 2 is passed before text from field 1, and count from field 3
                // goes last, following the TimestampRecord constructor.
                return new TimestampRecord(time, text, count);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                String text = null;
                byte[] bytes = null;
                long firstTime = 0;
                long secondTime = 0;
                String secondText = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            // Field 2 is a byte array handled inline. readSize gives its declared
                            // length, and the start is saved before createByteArray reads the
                            // array's own length prefix and data.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                bytes = parcel.createByteArray();
                                // Resetting to the saved start plus the declared size means the
                                // field's size, not the array read, decides where the next header
                                // is read.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                // A zero-size field yields null without reading any bytes.
                                bytes = null;
                                break;
                            }
                        case 3:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 5:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            secondTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order 1 through 7.
                return new MessagePayload(firstTime, bytes, text, bundle, count, secondTime, secondText);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                List values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 1 is an int list stored as a count followed by that many ints. For
                        // example, a field holding 5 and 7 has size 12: count 2 plus two 4-byte
                        // ints. The loop adds 5 and 7, and the position is then set to start plus
                        // 12.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            values = null;
                        } else {
                            values = new ArrayList();
                            // A count of zero or below leaves an empty list, which differs from
                            // the null that a zero-size field produces.
                            int count = parcel.readInt();
                            for (int index = 0; index < count; index++) {
                                // Each int is boxed into the raw list as an Integer.
                                values.add(parcel.readInt());
                            }
                            parcel.setDataPosition(dataPosition + size);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // values is null when field 1 is missing or has size zero.
                return new IntegerList(values);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList payloads = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Each entry is a MessagePayload read through its CREATOR, so each entry
                        // follows the kind 20 layout when that creator is this class with type 20.
                        payloads = SafeParcelReader.createTypedList(parcel, header, MessagePayload.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // payloads stays null when field 1 is absent.
                return new ClientList(payloads);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                String name = null;
                String firstText = null;
                String secondText = null;
                long time = 0;
                Long longValue = null;
                Float floatValue = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            time = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // Fields 4, 5 and 8 are nullable numbers: a zero size means null, and
                            // any other size must equal the type's width exactly. For example,
                            // field 4 with size 4 throws with the message Expected size 8 got 4
                            // (0x4).
                            int longSize = SafeParcelReader.readSize(parcel, header);
                            if (longSize == 0) {
                                longValue = null;
                                break;
                            } else {
                                checkSize(parcel, longSize, 8);
                                // No repositioning is needed after this read, because checkSize
                                // has just confirmed the field is exactly the 8 bytes that
                                // readLong consumes.
                                longValue = parcel.readLong();
                                break;
                            }
                        case 5:
                            int floatSize = SafeParcelReader.readSize(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                checkSize(parcel, floatSize, 4);
                                // A float field must be exactly 4 bytes, so floatValue is read
                                // only after checkSize passes.
                                floatValue = parcel.readFloat();
                                break;
                            }
                        case 6:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            int doubleSize = SafeParcelReader.readSize(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                checkSize(parcel, doubleSize, 8);
                                // The double follows the same rule as the long: 8 bytes exactly,
                                // or null when the size is zero.
                                doubleValue = parcel.readDouble();
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order 1 through 8.
                return new ValueRecord(kind, name, time, longValue, floatValue, firstText, secondText, doubleValue);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Each variable name carries its field id. The initial values here are what
                // ConfigRecord gets for each absent id.
                boolean flag10 = false;
                int number15 = 0;
                boolean flag18 = false;
                boolean flag28 = false;
                int number32 = 0;
                int number38 = 0;
                long time6 = 0;
                long time7 = 0;
                long time14 = 0;
                long time22 = 0;
                long time29 = 0;
                long time34 = 0;
                long time37 = 0;
                // Texts 25, 26, 31 and 36 start as empty strings while the other texts start as
                // null. Only these four give a non-null value when their field is absent.
                String text25 = "";
                String text26 = "";
                String text31 = "";
                String text36 = "";
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text8 = null;
                String text12 = null;
                Boolean optionalFlag21 = null;
                ArrayList<String> list23 = null;
                String text27 = null;
                String text35 = null;
                // number30 starts at 100, flag9 and flag16 at true, and time11 at
                // Integer.MIN_VALUE widened to the long -2147483648.
                int number30 = 100;
                boolean flag9 = true;
                boolean flag16 = true;
                long time11 = Integer.MIN_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33 have no case and are skipped by size.
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            text4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            time6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            time7 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            text8 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            flag9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flag10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            time11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            text12 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            time14 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            number15 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            flag16 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            flag18 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 21:
                            // Field 21 is a nullable boolean stored as a 4-byte int. Size zero
                            // gives null; otherwise the int is read and any nonzero value gives
                            // true, so 2 reads as true and 0 as false.
                            int booleanSize = SafeParcelReader.readSize(parcel, header);
                            if (booleanSize == 0) {
                                optionalFlag21 = null;
                                break;
                            } else {
                                checkSize(parcel, booleanSize, 4);
                                optionalFlag21 = parcel.readInt() != 0;
                                break;
                            }
                        case 22:
                            time22 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            // Field 23 is a string list read like the byte array in kind 20. The
                            // start is saved, createStringArrayList reads the list, and the
                            // position jumps to start plus the declared size.
                            int listSize = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (listSize != 0) {
                                list23 = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + listSize);
                                break;
                            } else {
                                list23 = null;
                                break;
                            }
                        case 25:
                            text25 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            text26 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            text27 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            flag28 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            time29 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            number30 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            text31 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            number32 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            time34 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            text35 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 36:
                            text36 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 37:
                            time37 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            number38 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are passed in ascending field id order, 2 through 38.
                return new ConfigRecord(text2, text3, text4, text5, time6, time7, text8, flag9, flag10, time11, text12, time14, number15, flag16, flag18, optionalFlag21, time22, list23, text25, text26, text27, flag28, time29, number30, text31, number32, time34, text35, text36, time37, number38);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstCode = 0;
                Intent intent = null;
                int secondCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        firstCode = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        secondCode = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The Intent is read through Intent.CREATOR inside createObject, so a
                        // zero-size field 3 leaves it null.
                        intent = createObject(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // intent from field 3 is passed last, after the codes from fields 1 and 2.
                return new IntentRecord(firstCode, secondCode, intent);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList<String> strings = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 holds the string list. As with field 23 of kind 24, the position
                        // is reset to start plus the declared size after the read.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size != 0) {
                            strings = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                        } else {
                            strings = null;
                        }
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // text from field 2 is passed first and the list from field 1 second, reversing
                // the id order.
                return new StringListRecord(text, strings);
            }
            default: {
                // This branch is reached for every type outside 0 to 26, including negative
                // values.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                ParcelRef parcelRef = null;
                SessionInfo sessionInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        kind = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        // ParcelRef and SessionInfo are read through their creators via
                        // createObject. Each is null when its field is missing or has size zero.
                        parcelRef = createObject(parcel, header, ParcelRef.CREATOR);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        sessionInfo = createObject(parcel, header, SessionInfo.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // kind keeps 0 when field 1 is absent.
                return new IndexedRecord(kind, parcelRef, sessionInfo);
            }
        }
    }

    /**
     * Allocates an array of size slots, all null, of the class that createFromParcel builds for
     * the same type. The default branch pairs with the default in createFromParcel, so both
     * switches agree for out-of-range selectors as well. A new kind needs a case with the same
     * number in both switches.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new ParcelImpl[size];
            case 1:
                return new PendingRequest[size];
            case 2:
                return new LocationRequestInfo[size];
            case 3:
                return new ListenerRequest[size];
            case 4:
                return new AccountInfo[size];
            case 5:
                return new StatusResult[size];
            case 6:
                return new AccountRequest[size];
            case 7:
                return new LocationAvailability[size];
            case 8:
                return new LocationRequest[size];
            case 9:
                return new LocationResult[size];
            case 10:
                return new LocationFilter[size];
            case 11:
                return new StatusWithPolicy[size];
            case 12:
                return new PolicyFlags[size];
            case 13:
                return new TimeRange[size];
            case 14:
                return new DurationRecord[size];
            case 15:
                return new EventRecord[size];
            case 16:
                return new BundleEnvelope[size];
            case 17:
                return new BundleHolder[size];
            case 18:
                return new TaggedRecord[size];
            case 19:
                return new TimestampRecord[size];
            case 20:
                return new MessagePayload[size];
            case 21:
                return new IntegerList[size];
            case 22:
                return new ClientList[size];
            case 23:
                return new ValueRecord[size];
            case 24:
                return new ConfigRecord[size];
            case 25:
                return new IntentRecord[size];
            case 26:
                return new StringListRecord[size];
            default:
                return new IndexedRecord[size];
        }
    }

    /**
     * Writes a TaggedRecord as a safe-parcel object using ids 2 to 5, the ids that kind 18 of
     * createFromParcel reads. beginObject returns a start position that endObject takes to close
     * the object once every field is written.
     */
    public static void writeRecordToParcel(TaggedRecord taggedRecord, Parcel parcel, int flag) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, taggedRecord.name);
        // The holder is nested inside field 3 through writeParcelable, which passes along the
        // caller's flag.
        ParcelWriter.writeParcelable(parcel, 3, taggedRecord.holder, flag);
        ParcelWriter.writeString(parcel, 4, taggedRecord.tag);
        // The timestamp has no helper here. writeHeader declares field 5 with width 8, then the
        // raw long fills exactly those 8 bytes, which is the size the reader's readLong expects.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(taggedRecord.timestamp);
        // endObject runs last, after every field, using the start returned by beginObject.
        ParcelWriter.endObject(parcel, start);
    }

    /**
     * Writes a ValueRecord in the layout that kind 23 reads, using raw headers with explicit
     * widths: 4 bytes for the int at id 1, and 8 bytes each for the longs and the double.
     */
    public static void writeStateToParcel(ValueRecord valueRecord, Parcel parcel) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(valueRecord.kind);
        ParcelWriter.writeString(parcel, 2, valueRecord.name);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(valueRecord.time);
        Long longValue = valueRecord.longValue;
        // longValue is written only when non-null. Leaving field 4 out makes the reader keep its
        // null start value, while a written field is 8 bytes and passes checkSize.
        if (longValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(longValue);
        }
        // text and source go to ids 6 and 7, which kind 23 reads as firstText and secondText.
        ParcelWriter.writeString(parcel, 6, valueRecord.text);
        ParcelWriter.writeString(parcel, 7, valueRecord.source);
        // Field 5 has no write here, so a record written by this method reads back with floatValue
        // null.
        Double doubleValue = valueRecord.doubleValue;
        // doubleValue follows the same rule as longValue: nothing is written when it is null, and
        // otherwise field 8 is written with 8 bytes.
        if (doubleValue != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue);
        }
        ParcelWriter.endObject(parcel, start);
    }

    // As SafeParcelReader.createParcelable, for records that are not Parcelable too.
    private static <T> T createObject(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        // readSize gets the field length from the header, and the start is saved before the
        // creator reads anything.
        int size = SafeParcelReader.readSize(parcel, header);
        int pos = parcel.dataPosition();
        // A zero-size field returns null without calling the creator. The position already sits
        // where the empty field ends, which is the next header.
        if (size == 0) return null;
        T value = creator.createFromParcel(parcel);
        // Setting the position to start plus size means the header's size, not the creator,
        // decides where parsing resumes. A field of size 40 whose creator reads 36 bytes still
        // leaves the cursor at start plus 40.
        parcel.setDataPosition(pos + size);
        return value;
    }

    /**
     * Throws SafeParcelReader.ParseException carrying the parcel when size differs from expected,
     * showing the size in decimal and hex. For example, size 12 against 8 gives Expected size 8
     * got 12 (0xc).
     */
    private static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * Reads the field size from the header and validates it in one step. Once it returns, the
     * position is at the field's data, ready for a raw read of that width.
     */
    private static void checkFieldSize(Parcel parcel, int header, int expected) {
        checkSize(parcel, SafeParcelReader.readSize(parcel, header), expected);
    }
}
