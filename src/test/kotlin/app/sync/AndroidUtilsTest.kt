/*
 * Exercises AndroidUtils functions under Robolectric against the real application context and its
 * manifest. Some tests depend on process-wide state, such as the running threads and the
 * dynamiteThread field, which one test resets by hand.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.wnyincidentalerts.dispatch.MainActivity
import library.NamedComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tuples.KeyValuePair
import java.lang.reflect.InvocationTargetException

// The public calls of AndroidUtils.kt, as a caller makes them.
@RunWith(RobolectricTestRunner::class)
class AndroidUtilsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Any RuntimeException subclass passes, so these checks pin the message rather than the exact
     * type.
     */
    private fun message(call: () -> Unit) = assertThrows(RuntimeException::class.java, call).message

    @Test
    fun indexChecksAndTheirMessages() {
        assertEquals("m", assertThrows(NullPointerException::class.java) { checkNotNull(null, "m") }.message)
        // An element index needs 0 <= index < size, so index 5 with size 5 fails. A position index
        // may equal size.
        assertEquals("index (5) must be less than size (5)", message { checkElementIndex(5, 5) })
        assertEquals("index (-1) must not be negative", message { checkElementIndex(-1, 5) })
        checkPositionIndex(5, 5)
        assertEquals("index (6) must not be greater than size (5)", message { checkPositionIndex(6, 5) })
        // checkPositionIndexes needs 0 <= start <= end <= size, so (2, 5, 5) passes and (3, 2, 5)
        // fails on order.
        checkPositionIndexes(2, 5, 5)
        assertEquals("end index (2) must not be less than start index (3)", message { checkPositionIndexes(3, 2, 5) })
        assertEquals("start index (-1) must not be negative", message { checkPositionIndexes(-1, 2, 5) })
        // A negative size gives IllegalArgumentException with its own message rather than an index
        // message.
        assertEquals("negative size: -1", assertThrows(IllegalArgumentException::class.java) { checkElementIndex(0, -1) }.message)
    }

    @Test
    fun componentsYieldNamedComponents() {
        val named = createNamedComponent("fire-core", "1.0")
        assertEquals(NamedComponentImpl::class.java, named.providedClass)
        assertEquals(1, named.type)
        // The lookup passed to factory always answers null, and the component still builds, so it
        // needs no dependency.
        val core = named.factory { null } as NamedComponentImpl
        assertEquals(listOf("fire-core", "1.0"), listOf(core.name, core.data))

        val contextual = createContextComponent("fire-android") { it.packageName }
        assertEquals(listOf(Context::class.java to true), contextual.dependencies.map { it.anInterface to it.required })
        // The factory asks the lookup for Context and passes the result to the lambda, whose
        // packageName becomes data.
        val android = contextual.factory { if (it == Context::class.java) app else null } as NamedComponentImpl
        assertEquals(listOf("fire-android", app.packageName), listOf(android.name, android.data))
    }

    @Test
    fun manifestPermissionsActivitiesAndViews() {
        assertTrue(hasRequestedPermission(app, "android.permission.POST_NOTIFICATIONS"))
        assertFalse(hasRequestedPermission(app, "android.permission.CAMERA"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // getActivity unwraps ContextWrapper layers. The Application is not an Activity, so it
        // yields null.
        assertSame(activity, getActivity(ContextWrapper(activity)))
        assertNull(getActivity(app))

        val root = FrameLayout(activity).apply { addView(LinearLayout(activity).apply { addView(TextView(activity)) }) }
        // The TextView sits two levels down, so the search must descend into nested ViewGroups.
        assertTrue(findViewInHierarchy(root) { it is TextView })
        assertFalse(findViewInHierarchy(root) { it is ImageView })
        assertFalse(findViewInHierarchy(null) { true })
    }

    @Test
    fun reflectiveCallErrorsRethrowTheCause() {
        // An unchecked cause is rethrown as itself, and a checked one is wrapped in a
        // RuntimeException. Any other exception returns without a throw.
        val cause = IllegalStateException()
        assertSame(cause, assertThrows(IllegalStateException::class.java) {
            handleReflectiveCallError("m", InvocationTargetException(cause))
        })
        val checked = Exception()
        assertSame(checked, assertThrows(RuntimeException::class.java) {
            handleReflectiveCallError("m", InvocationTargetException(checked))
        }.cause)
        handleReflectiveCallError("m", NoSuchMethodException())
    }

    @Test
    fun dynamiteLoaderThreadIsStartedOnceAndFound() {
        fun loaders() = Thread.getAllStackTraces().keys.filter { it.name == "GmsDynamite" }
        // The first call returns null here but starts one GmsDynamite thread in group
        // dynamiteLoader.
        assertNull(getDynamiteClassLoader())
        val thread = loaders().single()
        assertTrue(thread.isAlive)
        assertEquals("dynamiteLoader", thread.threadGroup?.name)

        // Clearing dynamiteThread makes the next call look again, and it must find the live thread
        // by name instead of starting a second one.
        dynamiteThread = null
        getDynamiteClassLoader()
        assertEquals(listOf(thread), loaders())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun exifMirroringMakesANewBitmap() {
        // NATIVE graphics mode gives real pixels. Red at (0, 0) of a 2x1 bitmap must show at (1,
        // 0) after a horizontal flip, and the source is recycled.
        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED) }
        val mirrored = applyExifOrientation(bitmap, ExifInterface.ORIENTATION_FLIP_HORIZONTAL)!!
        assertEquals(Color.RED, mirrored.getPixel(1, 0))
        assertTrue(bitmap.isRecycled)
        assertSame(mirrored, applyExifOrientation(mirrored, ExifInterface.ORIENTATION_ROTATE_90))
        assertSame(mirrored, applyExifOrientation(mirrored, 42))
        // A null bitmap yields null whatever the orientation.
        assertNull(applyExifOrientation(null, ExifInterface.ORIENTATION_FLIP_VERTICAL))
    }

    @Test
    fun mapsDetailsAndTruncation() {
        assertEquals(hashMapOf("a" to 1, "b" to 2), toHashMap(KeyValuePair("a", 1), KeyValuePair("b", 2)))
        assertEquals(listOf(14, 3, -1, Int.MAX_VALUE), listOf(10, 2, -1, 1 shl 30).map { mapCapacity(it) })

        val e = IllegalStateException("bad", ArithmeticException())
        val details = exceptionDetails(e)
        assertEquals(listOf(e.toString(), "IllegalStateException"), details.take(2))
        // The details are the exception's toString, its simple class name, and then one string
        // holding the cause and the stack trace text.
        assertTrue(details[2].startsWith("Cause: java.lang.ArithmeticException, Stacktrace: java.lang.IllegalStateException: bad"))

        // A string longer than 127 characters is cut to its first 127. A shorter one comes back
        // unchanged.
        assertEquals("x".repeat(127), truncateToMaxLength("x".repeat(200)))
        assertEquals("short", truncateToMaxLength("short"))
    }
}
