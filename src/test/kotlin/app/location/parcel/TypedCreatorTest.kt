/*
 * Checks TypedCreator, which maps a type number to one class. The number is the class's index in
 * classes, and for SafeParcel classes the creator reads a length-framed object of numbered fields.
 * The helpers build such objects by hand with ParcelWriter and SafeParcelWriter, then rewind and
 * read them back, so each test controls which fields exist, how long each claims to be and what is
 * left out. The assertions pin down defaults, skipping of unknown or oversized fields, nested
 * records and lists, and round trips through the classes' own writers.
 */
package app.location.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.IconCompat
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.ParcelUtils
import client.ClientIdentity
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import entries.IndexedRecord
import entries.IntentRecord
import entries.StringListRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import records.BundleEnvelope
import records.BundleHolder
import records.ClientList
import records.ConfigRecord
import records.DurationRecord
import records.EventRecord
import records.IntegerList
import records.MessagePayload
import records.TaggedRecord
import records.TimestampRecord
import records.ValueRecord
import request.AccountInfo
import request.ListenerRequest
import request.LocationRequestInfo
import request.PendingRequest
import request.StatusResult
import settings.AccountRequest
import settings.LocationFilter
import settings.PolicyFlags
import settings.StatusWithPolicy
import settings.TimeRange
import writer.ParcelWriter

@RunWith(RobolectricTestRunner::class)
class TypedCreatorTest {
    /**
     * Order matters here: position i must hold the class whose CREATOR is TypedCreator(i), and
     * eachTypeAllocatesAndReadsItsClass checks this for types 1 to 27.
     */
    private val classes = listOf(
        ParcelImpl::class, PendingRequest::class, LocationRequestInfo::class, ListenerRequest::class, AccountInfo::class,
        StatusResult::class, AccountRequest::class, LocationAvailability::class, LocationRequest::class, LocationResult::class,
        LocationFilter::class, StatusWithPolicy::class, PolicyFlags::class, TimeRange::class, DurationRecord::class,
        EventRecord::class, BundleEnvelope::class, BundleHolder::class, TaggedRecord::class, TimestampRecord::class,
        MessagePayload::class, IntegerList::class, ClientList::class, ValueRecord::class, ConfigRecord::class,
        IntentRecord::class, StringListRecord::class, IndexedRecord::class,
    ).map { it.java }

    /**
     * obj and field both write a long header with a placeholder length, run body, then backfill
     * the length, so the frame always fits the body exactly. obj uses id 20293 for a whole object.
     */
    private fun Parcel.obj(body: Parcel.() -> Unit) = field(20293, body)

    private fun Parcel.field(id: Int, body: Parcel.() -> Unit) {
        val start = ParcelWriter.beginObject(this, id)
        body()
        ParcelWriter.endObject(this, start)
    }

    private fun Parcel.list(id: Int, vararg items: Parcel.() -> Unit) = field(id) {
        writeInt(items.size)
        // After the element count, each element is written as an int 1 followed by its own framed
        // object.
        items.forEach { writeInt(1); obj(it) }
    }

    private fun Parcel.rewound() = apply { setDataPosition(0) }

    private fun read(type: Int, body: Parcel.() -> Unit): Any =
        TypedCreator(type).createFromParcel(Parcel.obtain().apply { obj(body) }.rewound())

    @Test
    fun eachTypeAllocatesAndReadsItsClass() {
        for (type in 0..27) {
            val cls = classes[type]
            val array = TypedCreator(type).newArray(3)
            assertEquals(3, array.size)
            assertEquals(cls, array.javaClass.componentType)
            // Type 0 is ParcelImpl, which is checked here only for its array and is read in
            // readsVersionedParcelable.
            if (type == 0) continue
            assertEquals(type, (cls.getField("CREATOR").get(null) as TypedCreator).type)
            // An empty body leaves every field at its default, and the assertions after the loop
            // pin those defaults down.
            assertEquals(cls, read(type) {}.javaClass)
        }
        assertEquals(1, (read(3) {} as ListenerRequest).kind)
        with(read(7) {} as LocationAvailability) { assertEquals(listOf(1000, 1, 1), listOf(statusCode, firstStatus, secondStatus)) }
        with(read(8) {} as LocationRequest) {
            assertEquals(listOf(102L, 3600000L, 600000L, Long.MAX_VALUE, -1L), listOf(priority.toLong(), interval, minInterval, duration, maxAge))
            assertNotNull(workSource)
        }
        assertSame(LocationResult.n, (read(9) {} as LocationResult).locations)
        assertEquals(Long.MAX_VALUE, (read(2) {} as LocationRequestInfo).limit)
    }

    @Test
    fun readsSizedFieldsAndSkipsUnknownOnes() {
        val payload = read(20) {
            // The short header 1572866 claims 24 bytes for field 2, more than the byte array
            // fills. The two field-5 ints therefore fall inside field 2, and count keeps its
            // default 0.
            ParcelWriter.writeHeader(this, 2, 24)
            writeByteArray(byteArrayOf(1, 2, 3, 4)) // 8 bytes, then 16 the reader must jump over
            repeat(2) { W.writeInt(this, 5, 99) }
            // Field 3 starts right at field 2's declared end, so reading it as text proves the
            // skip landed exactly.
            ParcelWriter.writeString(this, 3, "after")
        } as MessagePayload
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), payload.bytes)
        assertEquals("after", payload.text)
        assertEquals(0, payload.count)

        assertEquals(listOf(1, 2, 3), (read(21) { W.writeIntegerList(this, 1, listOf(1, 2, 3), false) } as IntegerList).values)

        with(read(24) {
            // Only fields 2, 21 and 38 are written, so text25, number30, flag9, time11 and list23
            // show their defaults.
            ParcelWriter.writeString(this, 2, "two")
            W.writeBooleanObject(this, 21, false, false)
            W.writeInt(this, 38, 38)
        } as ConfigRecord) {
            assertEquals("two", text2)
            assertEquals(false, optionalFlag21)
            assertEquals(38, number38)
            assertEquals("", text25)
            assertEquals(100, number30)
            assertTrue(flag9)
            assertEquals(-2147483648L, time11)
            assertNull(list23)
        }

        with(read(1) {
            W.writeInt(this, 1, 7)
            // PendingRequest doesn't know field 5, so the reader must skip this string for tag to
            // come from field 6.
            ParcelWriter.writeString(this, 5, "unknown")
            ParcelWriter.writeString(this, 6, "tag")
        } as PendingRequest) {
            assertEquals(7, kind)
            assertEquals("tag", tag)
        }
    }

    @Test
    fun readsNestedRecordsThroughTheirCreators() {
        val value = ValueRecord(1, "v", 2L, 3L, null, "t", "s", null)
        val tagged = TaggedRecord("n", null, "g", 4L)
        with(read(15) {
            // writeParcelable puts each record's own writeToParcel output behind a field header,
            // and EventRecord's reader hands that field to the nested class.
            ParcelWriter.writeParcelable(this, 4, value, 0)
            ParcelWriter.writeParcelable(this, 8, tagged, 0)
            ParcelWriter.writeParcelable(this, 12, tagged, 0)
        } as EventRecord) {
            // Fields 4, 8 and 12 fill valueRecord, firstRecord and thirdRecord. secondRecord gets
            // no field and stays null.
            assertEquals(listOf(1, "v", 3L, "s"), listOf(valueRecord.kind, valueRecord.name, valueRecord.longValue, valueRecord.source))
            assertEquals("g", firstRecord.tag)
            assertNull(secondRecord)
            assertEquals(4L, thirdRecord.timestamp)
        }

        // The second request sets only field 2, so its priority takes the default 102 seen for an
        // empty LocationRequest.
        val filter = read(10) { list(1, { W.writeInt(this, 1, 100) }, { W.writeLong(this, 2, 5L) }) } as LocationFilter
        assertEquals(listOf(100, 102), filter.requests.map { it.priority })
        assertEquals(5L, filter.requests[1].interval)

        // The int after the nested object lies inside field 7, so the reader must jump past it.
        val account = read(4) { field(7) { obj { ParcelWriter.writeString(this, 3, "parent") }; W.writeInt(this, 1, 99) } } as AccountInfo
        assertEquals("parent", account.parent.firstText)
        assertEquals(0, account.kind)
        // The nested AccountInfo has no field 7 of its own, so its parent is null.
        assertNull(account.parent.parent)

        val info = read(2) {
            list(5, { W.writeInt(this, 1, 10); ParcelWriter.writeString(this, 2, "a") }, { W.writeInt(this, 1, 20) })
        } as LocationRequestInfo
        assertEquals(listOf(10, 20), info.clients.map(ClientIdentity::uid))
        // The second client has no field 2, so packageName is null while uid still reads.
        assertEquals(listOf("a", null), info.clients.map(ClientIdentity::packageName))
    }

    @Test
    fun objectEndingPastTheDataFails() {
        // This header gives id 20293 a size of 100, but nothing follows, so the declared end lies
        // past the parcel's data.
        val parcel = Parcel.obtain().apply { ParcelWriter.writeHeader(this, 20293, 100) }.rewound()
        assertThrows(SafeParcelReader.ParseException::class.java) { TypedCreator(5).createFromParcel(parcel) }
    }

    @Test
    fun writersRoundTrip() {
        val bundle = Bundle().apply { putString("k", "v") }
        // roundTrip writes with the class's own writeToParcel and reads with TypedCreator, so both
        // sides must agree on field ids. 18 is TaggedRecord's index.
        val tagged = roundTrip(TaggedRecord("name", BundleHolder(bundle), "tag", 42L), 18) as TaggedRecord
        assertEquals(listOf("name", "tag", 42L), listOf(tagged.name, tagged.tag, tagged.timestamp))
        assertEquals("v", tagged.holder.bundle.getString("k"))

        val value = roundTrip(ValueRecord(3, "n", 9L, 10L, 1.5f, "text", "src", 2.5), 23) as ValueRecord
        assertEquals(listOf(3, "n", 9L, 10L, null, "text", "src", 2.5), with(value) {
            listOf(kind, name, time, longValue, floatValue, text, source, doubleValue)
        })
    }

    private fun roundTrip(value: Parcelable, type: Int): Any {
        val parcel = Parcel.obtain().apply { value.writeToParcel(this, 0) }.rewound()
        return TypedCreator(type).createFromParcel(parcel)
    }

    @Test
    fun readsVersionedParcelable() {
        val icon = IconCompat.createWithContentUri("content://x/y")
        // ParcelUtils.toParcelable wraps the IconCompat in a ParcelImpl, type 0 reads it back, and
        // fromParcelable unwraps it to compare the uri.
        val back = roundTrip(ParcelUtils.toParcelable(icon), 0) as ParcelImpl
        assertEquals("content://x/y", ParcelUtils.fromParcelable<IconCompat>(back).uri.toString())
    }
}
