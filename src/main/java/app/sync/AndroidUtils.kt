/*
 * Top-level helpers with no shared class: bitmap mirroring from EXIF orientation, index and null
 * precondition checks, component registrations, Android context, permission and window-metrics
 * lookups, script-array reduce and filter, map sizing, cookie-manager channel wiring and
 * notification-channel creation from sound files. The only shared mutable state is the group of
 * top-level variables behind getDynamiteClassLoader, which reads and writes them inside a single
 * lock. Some helpers feed others: indexErrorMessage builds the messages for the two position
 * checks, and mapCapacity sizes the map in toHashMap and the package set in
 * createRingtoneNotificationChannels.
 */
package app.sync

import insets.WindowInsetsBuilderImpl20
import insets.WindowInsetsBuilderImpl29
import insets.WindowInsetsBuilderImpl30
import insets.WindowInsetsBuilderImpl31
import insets.WindowInsetsBuilderImpl34
import components.Component
import components.Dependency
import registrars.ContextComponentFactory
import adapters.DeferredFutureAdapter
import webview.CookieManagerApi
import webview.CookieManagerHandler
import webview.FileSelector
import webview.PigeonMessageCodec
import platform.ContextHandler
import platform.ViewPredicate
import tuples.KeyValuePair
import filewalk.FileWalk
import filewalk.FileWalkIterator
import format.StringFormatter
import messaging.PigeonBasicMessageChannel
import compat.PackageFlags
import factories.ComponentFactory
import library.ContextFactory
import library.NamedComponentImpl
import checks.ArgumentChecks
import text.DescriptionHelper
import com.google.android.gms.internal.measurement.ArrayValue
import com.google.android.gms.internal.measurement.FailedValue
import com.google.android.gms.internal.measurement.NumberValue
import com.google.android.gms.internal.measurement.FunctionValue
import com.google.android.gms.internal.measurement.CallableValue
import com.google.android.gms.internal.measurement.ScriptValue
import com.google.android.gms.internal.measurement.Scope
import coroutines.DeferredListener
import coroutines.ListenableDeferred
import dynamite.NamedThread
import preconditions.Preconditions
import host.DisplayMetricsListener
import tracing.Tracer
import concurrent.DeferredBuilderState
import concurrent.DeferredCompleter
import concurrent.DeferredFuture
import metrics.WindowInsetsHelper
import messenger.BinaryMessenger
import messenger.MessageCodec

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.FileProvider

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Returns the input bitmap for the normal and rotation orientations and for unknown values, and a
 * new mirrored bitmap for the four flip orientations; a null bitmap gives null whatever the
 * orientation.
 */
fun applyExifOrientation(bitmap: Bitmap?, orientation: Int): Bitmap? {
  if (bitmap == null) return null

  when (orientation) {
    ExifInterface.ORIENTATION_NORMAL,
    ExifInterface.ORIENTATION_ROTATE_90,
    ExifInterface.ORIENTATION_ROTATE_180,
    ExifInterface.ORIENTATION_ROTATE_270 -> {
      return bitmap
    }

    ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
    ExifInterface.ORIENTATION_FLIP_VERTICAL,
    ExifInterface.ORIENTATION_TRANSPOSE,
    ExifInterface.ORIENTATION_TRANSVERSE -> {
      // Each flip scales by -1 on one axis about the bitmap centre, so the content stays inside
      // the same width by height frame: horizontal for FLIP_HORIZONTAL and TRANSVERSE, vertical
      // for FLIP_VERTICAL and TRANSPOSE.
      val width = bitmap.width
      val height = bitmap.height
      val matrix = Matrix()
      
      when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
           matrix.setScale(-1f, 1f, width / 2f, height / 2f)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
           matrix.setScale(1f, -1f, width / 2f, height / 2f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
           matrix.setScale(1f, -1f, width / 2f, height / 2f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
           matrix.setScale(-1f, 1f, width / 2f, height / 2f)
        }
      }

      val flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
      // createBitmap may hand back the source object itself, so the source is recycled only when a
      // distinct bitmap came back; after a flip the caller must use the returned bitmap, not the
      // one passed in.
      if (flipped !== bitmap) {
        bitmap.recycle()
      }
      return flipped
    }
    
    else -> {
      Log.e("ImageUtils", "Unknown EXIF orientation: $orientation")
      return bitmap
    }
  }
}

/**
 * Bridges a ListenableDeferred into a DeferredFuture: the builder state links the completer and
 * the future, and the adapter, reached through a subscribed listener, carries the deferred outcome
 * to it.
 */
fun <T> toListenableFuture(deferred: ListenableDeferred<T>): DeferredFuture<T> {
    val builderState = DeferredBuilderState<T>()
    builderState.completer = DeferredCompleter()
    val future = DeferredFuture(builderState)
    builderState.future = future
    builderState.type = StringFormatter::class.java
    
    try {
        val adapter = DeferredFutureAdapter(1, builderState, deferred)
        deferred.subscribe(true, DeferredListener(1, adapter))
        builderState.type = "Deferred.asListenableFuture"
    } catch (e: Exception) {
        future.completer.completeExceptionally(e)
    }
    
    return future
}

fun checkNotNull(value: Any?, message: String) {
  if (value == null) {
    throw NullPointerException(message)
  }
}

/**
 * Valid indices run from 0 to size - 1. With index 0 and size 3 nothing is thrown; index 3 and
 * size 3 gives the "must be less than size" message; index 0 and size -1 gives
 * IllegalArgumentException instead.
 */
fun checkElementIndex(index: Int, size: Int) {
  if (index < 0 || index >= size) {
    when {
      index < 0 -> {
        throw IndexOutOfBoundsException(Preconditions.format("%s (%s) must not be negative", "index", index))
      }
      size < 0 -> {
        throw IllegalArgumentException("negative size: $size")
      }
      else -> {
        throw IndexOutOfBoundsException(Preconditions.format("%s (%s) must be less than size (%s)", "index", index, size))
      }
    }
  }
}

/**
 * Position indices may equal size, unlike element indices: index 3 with size 3 passes and index 4
 * throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
  if (index < 0 || index > size) {
    throw IndexOutOfBoundsException(indexErrorMessage(index, "index", size))
  }
}

/**
 * Accepts 0 <= start <= end <= size. The message names the first bad bound: start 2, end 1, size 5
 * passes both range tests and gets the "end less than start" message.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
  if (start < 0 || end < start || end > size) {
    throw IndexOutOfBoundsException(when {
      start < 0 || start > size -> indexErrorMessage(start, "start index", size)
      end < 0 || end > size -> indexErrorMessage(end, "end index", size)
      else -> Preconditions.format("end index (%s) must not be less than start index (%s)", end, start)
    })
  }
}

/**
 * Builds a message without throwing it, except that a negative size with a non-negative index
 * throws IllegalArgumentException here.
 */
fun indexErrorMessage(index: Int, desc: String, size: Int): String {
  when {
    index < 0 -> {
      return Preconditions.format("%s (%s) must not be negative", desc, index)
    }
    size < 0 -> {
      throw IllegalArgumentException("negative size: $size")
    }
    else -> {
      return Preconditions.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
  }
}

/**
 * Registers a fixed NamedComponentImpl built from name and data as a set-contributed component
 * with no dependencies.
 */
fun createNamedComponent(name: String, data: String): Component<NamedComponentImpl> {
  val component = NamedComponentImpl(name, data)
  val builder = Component.intoSetBuilder(NamedComponentImpl::class.java)
  builder.type = 1
  builder.factory = ComponentFactory(2, component)
  return builder.build()
}

/**
 * Same set registration as createNamedComponent, but it declares a required Context dependency and
 * leaves producing the value to ContextComponentFactory with the given name and creator.
 */
fun createContextComponent(name: String, creator: ContextFactory): Component<NamedComponentImpl> {
  val builder = Component.intoSetBuilder(NamedComponentImpl::class.java)
  builder.type = 1
  builder.add(Dependency.required(Context::class.java))
  builder.factory = ContextComponentFactory(6, name, creator)
  return builder.build()
}

/**
 * Checks only the permissions the package declares as requested, not whether they are granted. Any
 * failure, such as the package lookup throwing, is printed and reported as false.
 */
fun hasRequestedPermission(context: Context, permission: String): Boolean {
  return try {
    val pm = context.packageManager
    val app = context.packageName
    val info = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      pm.getPackageInfo(app, PackageManager.GET_PERMISSIONS)
    } else {
      pm.getPackageInfo(app, PackageFlags.permissionInfoFlags())
    }
    // requestedPermissions is null when the package requests none, which also yields false.
    val ps = info.requestedPermissions
    if (ps != null) {
      for (p in ps) {
        if (p == permission) return true
      }
    }
    false
  } catch (e: Exception) {
    e.printStackTrace()
    false
  }
}

/**
 * Unwraps nested ContextWrapper base contexts until an Activity is found; a plain Context that is
 * neither gives null.
 */
fun getActivity(context: Context?): Activity? {
  return when (context) {
    null -> null
    is Activity -> context
    is ContextWrapper -> getActivity(context.baseContext)
    else -> null
  }
}

/**
 * Does nothing when the context does not lead to an Activity. Otherwise it measures the maximum
 * window bounds in pixels and passes width, height and the resource density to the listener, which
 * must be a DisplayMetricsListener or the cast throws ClassCastException.
 */
fun updateDisplayMetrics(context: Context, listener: ContextHandler) {
  val activity = getActivity(context)
  
  if (activity != null) {
    val windowBounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      activity.getSystemService(WindowManager::class.java)
          .maximumWindowMetrics
          .bounds
    } else {
      // Before API 30 the real display size stands in for the window bounds, placed at origin 0,0.
      val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val display = windowManager.defaultDisplay
      val size = Point()
      display.getRealSize(size)
      Rect(0, 0, size.x, size.y)
    }

    val insetsCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        throw Exception("Incompatible SDK version")
      }
      WindowInsetsHelper.instance.computeInsets(activity)
    } else {
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> WindowInsetsBuilderImpl34()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> WindowInsetsBuilderImpl31()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowInsetsBuilderImpl30()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WindowInsetsBuilderImpl29()
        else -> WindowInsetsBuilderImpl20()
      }.build()
    }

    val left = windowBounds.left
    val top = windowBounds.top
    val right = windowBounds.right
    val bottom = windowBounds.bottom

    if (left > right) {
      throw IllegalArgumentException(StringFormatter.format("Left must be less than or equal to right, left: ", left, ", right: ", right))
    }
    if (top > bottom) {
      throw IllegalArgumentException(StringFormatter.format("top must be less than or equal to bottom, top: ", top, ", bottom: ", bottom))
    }

    // Bounds of 0,0,1080,2400 give a width of 1080 and a height of 2400, passed on as floats.
    val width = Rect(left, top, right, bottom).width()
    val height = Rect(left, top, right, bottom).height()
    val displayDensity = context.resources.displayMetrics.density

    (listener as DisplayMetricsListener).metricsHandler.updateDisplayMetrics(
      0,
      width.toFloat(),
      height.toFloat(),
      displayDensity
    )
  }
}

/**
 * For InvocationTargetException the wrapped cause is rethrown, unchanged if it is a
 * RuntimeException and wrapped in one otherwise. Any other exception is only logged at verbose
 * level and the caller carries on.
 */
fun handleReflectiveCallError(methodName: String, ex: Exception) {
  if (ex is InvocationTargetException) {
    val cause = ex.cause
    if (cause is RuntimeException) {
      throw cause
    }
    throw RuntimeException(cause)
  }
  Log.v("Trace", "Unable to call $methodName via reflection", ex)
}

/**
 * Cached result of getDynamiteClassLoader; it is read and written only while holding
 * dynamiteClassLoaderLock.
 */
@JvmField var dynamiteClassLoader: ClassLoader? = null
var dynamiteLoadTime: Long = 0
var cachedMethodF: Method? = null
var cachedMethodE: Method? = null
var cachedMethodD: Method? = null
/**
 * Thread found or started by getDynamiteClassLoader; it stays cached even when the class loader
 * read from it was null.
 */
var dynamiteThread: Thread? = null

val dynamiteClassLoaderLock = Any()

// Finds or starts the "GmsDynamite" thread and caches its context class loader.
fun getDynamiteClassLoader(): ClassLoader? {
  // After the first non-null loader is stored, each later call returns it without enumerating
  // threads again.
  synchronized(dynamiteClassLoaderLock) {
    if (dynamiteClassLoader == null) {
      var dynamiteThreadObj: Thread? = dynamiteThread
      var loader: ClassLoader? = null
      if (dynamiteThreadObj == null) {
        val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
        if (mainThreadGroup != null) {
          synchronized(Void::class.java) {
            try {
              // activeGroupCount is an estimate, so the array slots enumerate leaves unfilled stay
              // null, hence the null-safe name checks.
              val activeGroups = mainThreadGroup.activeGroupCount()
              val groups = arrayOfNulls<ThreadGroup>(activeGroups)
              mainThreadGroup.enumerate(groups)
              
              var loaderGroup: ThreadGroup? = null
              for (grp in groups) {
                if ("dynamiteLoader" == grp?.name) {
                  loaderGroup = grp
                  break
                }
              }
              
              // When no "dynamiteLoader" group exists under the main thread's group, a new one is
              // created there, so later calls find it by name.
              val finalLoaderGroup = loaderGroup ?: ThreadGroup(mainThreadGroup, "dynamiteLoader")
              val threadCount = finalLoaderGroup.activeCount()
              val threads = arrayOfNulls<Thread>(threadCount)
              finalLoaderGroup.enumerate(threads)
              
              var targetThread: Thread? = null
              for (thr in threads) {
                 if ("GmsDynamite" == thr?.name) {
                   targetThread = thr
                   break
                 }
              }
              dynamiteThreadObj = targetThread
              
              // A newly started thread has its context class loader set to null, so the loader
              // read below stays null until something else sets it on that thread.
              if (targetThread == null) {
                val created = NamedThread(finalLoaderGroup, "GmsDynamite")
                dynamiteThreadObj = created
                created.contextClassLoader = null
                created.start()
              }
            } catch (e: SecurityException) {
              Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
            }
          }
        }
        dynamiteThread = dynamiteThreadObj
      }
      val threadVal = dynamiteThreadObj
      if (threadVal != null) {
        // Reads the loader while holding the thread's own monitor, so the read is ordered against
        // other code that locks the same thread.
        synchronized(threadVal) {
          try {
            loader = threadVal.contextClassLoader
          } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
          }
        }
      }
      dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
  }
}

/**
 * Folds array elements through a script callback, from the first index up when forward is true and
 * from the last index down when it is false. Takes one or two arguments: the callback and an
 * optional initial value.
 */
fun arrayReduce(
  array: ArrayValue,
  evaluator: PigeonBasicMessageChannel,
  values: ArrayList<*>,
  forward: Boolean
): ScriptValue? {
  ArgumentChecks.requireMinArgs("reduce", 1, values)
  ArgumentChecks.requireMaxArgs("reduce", 2, values)
  
  // The first argument is evaluated in the holder's scope, and the result must be a FunctionValue
  // before any element is touched.
  val callback = (evaluator.holder as Scope).evaluate(evaluator, values[0] as ScriptValue)
  if (callback !is FunctionValue) {
     throw IllegalArgumentException("Callback should be a method")
  }
  
  var accumulator: ScriptValue? = null
  if (values.size == 2) {
      accumulator = (evaluator.holder as Scope).evaluate(evaluator, values[1] as ScriptValue)
      if (accumulator is FailedValue) throw IllegalArgumentException("Failed to parse initial value")
  } else if (array.length() == 0) {
      throw IllegalStateException("Empty array with no initial value error")
  }
  
  val size = array.length()
  var index = if (forward) 0 else size - 1
  val terminal = if (forward) size - 1 else 0
  val direction = if (forward) 1 else -1
  
  // With no initial value, the first element seeds the accumulator and iteration starts one step
  // further on. For a forward pass over size 3, that means get(0), then indices 1 and 2.
  if (accumulator == null) {
      accumulator = array.get(index)
      index += direction
  }
  
  // Runs while index has not passed terminal in the current direction. Backward over size 3:
  // terminal 0 and direction -1, so indices 2, 1 and 0 pass, and at -1 the value (0 - -1) * -1 =
  // -1 stops it.
  while ((terminal - index) * direction >= 0) {
     // Indices where has returns false are skipped, but the index still advances.
     if (array.has(index)) {
        val element = array.get(index)
        val indexValue = NumberValue(index.toDouble())
        // The callback receives accumulator, element, index as a NumberValue and the array, and
        // its result becomes the next accumulator.
        accumulator = callback.call(
          evaluator,
          listOf(accumulator, element, indexValue, array)
        )
        if (accumulator is FailedValue) throw IllegalStateException("Reduce operation failed")
     }
     index += direction
  }
  
  return accumulator
}

/**
 * Calls the callback for each present key with item, key and array, and collects callback results
 * rather than the items themselves.
 */
fun arrayFilter(
  array: ArrayValue,
  evaluator: PigeonBasicMessageChannel,
  callback: CallableValue,
  filterVal: Boolean?,
  yieldVal: Boolean?
): ArrayValue {
  // Results are stored under their source keys, not appended, so this array's length follows the
  // highest stored key.
  val newList = ArrayValue()
  for (key in array.indices()) {
    if (array.has(key)) {
      val item = array.get(key)
      val result = callback.call(
        evaluator,
        listOf(item, NumberValue(key.toDouble()), array)
      )
      
      // Iteration stops at the first result whose toBoolean() equals filterVal, and that result is not
      // added.
      if (result.toBoolean() == filterVal) break
      // With yieldVal null every result is kept. Otherwise only results whose toBoolean() equals
      // yieldVal are kept. Keys are preserved, so the output can have gaps.
      if (yieldVal != null) {
         if (result.toBoolean() == yieldVal) newList.set(key, result)
      } else {
         newList.set(key, result)
      }
    }
  }
  return newList
}

/**
 * Later pairs overwrite earlier ones with an equal key, so two pairs with the same key leave a
 * single entry holding the second value.
 */
fun toHashMap(vararg pairs: KeyValuePair): HashMap<Any?, Any?> {
    val result = HashMap<Any?, Any?>(mapCapacity(pairs.size))
    for (pair in pairs) {
        result.put(pair.key, pair.value)
    }
    return result
}

/**
 * Picks a HashMap capacity that fits expectedSize entries under the 0.75 load factor: 2 gives 3, 3
 * gives (int)(3 / .75 + 1) = 5, 12 gives 17. Sizes from 2^30 upward get Integer.MAX_VALUE.
 */
fun mapCapacity(expectedSize: Int): Int {
    // A negative size is returned unchanged, and HashMap's constructor rejects a negative capacity
    // with IllegalArgumentException.
    if (expectedSize < 0) return expectedSize
    if (expectedSize < 3) return expectedSize + 1
    if (expectedSize < 1 shl 30) return (expectedSize / .75f + 1.0f).toInt()
    return Integer.MAX_VALUE
}

/**
 * Binds the four cookie-manager channels on the messenger, each to a CookieManagerHandler with its
 * own index 0 to 3. Passing a null api clears all four handlers instead.
 */
fun setUpCookieManagerChannels(binaryMessenger: BinaryMessenger, api: CookieManagerApi?) {
    val codecFactory = api?.codecProvider
    // Uses the api's codec provider when one is present and falls back to PigeonMessageCodec
    // otherwise, and all four channels share that one codec.
    val codec: MessageCodec<Any?> = if (api == null || codecFactory == null) PigeonMessageCodec() else codecFactory.createCodec()
    
    // instance channel
    run {
        val channel = PigeonBasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance", codec, null)
        if (api != null) {
            channel.setHandler(CookieManagerHandler(api, 0))
        } else {
            channel.setHandler(null)
        }
    }
    // setCookie channel
    run {
        val channel = PigeonBasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie", codec, null)
        if (api != null) {
            channel.setHandler(CookieManagerHandler(api, 1))
        } else {
            channel.setHandler(null)
        }
    }
    // removeAllCookies channel
    run {
        val channel = PigeonBasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies", codec, null)
        if (api != null) {
            channel.setHandler(CookieManagerHandler(api, 2))
        } else {
            channel.setHandler(null)
        }
    }
    // setAcceptThirdPartyCookies channel
    run {
        val channel = PigeonBasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies", codec, null)
        if (api != null) {
            channel.setHandler(CookieManagerHandler(api, 3))
        } else {
            channel.setHandler(null)
        }
    }
}

/**
 * Returns three strings in a fixed order: the throwable's toString, its simple class name, and the
 * cause followed by the full stack trace.
 */
fun exceptionDetails(e: Throwable): ArrayList<String> {
    return arrayListOf(e.toString(), e.javaClass.simpleName, "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")
}

/**
 * Keeps at most the first 127 characters: a 200-character string comes back as its first 127 and a
 * 127-character one unchanged.
 */
fun truncateToMaxLength(str: String): String {
    val maxLength = 127
    return if (str.length <= maxLength) str else str.substring(0, maxLength)
}

/**
 * Does nothing below API 26, when the directory is missing, or when there is no
 * NotificationManager. Otherwise, for each file the filtered walk yields, it creates a channel
 * named after the file and a "_v2" channel that inherits the user's changes to it.
 */
fun createRingtoneNotificationChannels(context: Context, path: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val dir = File(path)
        if (dir.exists()) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager != null) {
                val systemIds = arrayOf("com.android.systemui")
                // The linked set keeps the system UI package first and drops duplicates if it also
                // handles the ringtone picker intent.
                val ringtonePackageIds = LinkedHashSet<String>(mapCapacity(1))
                ringtonePackageIds.add(systemIds[0])
                
                val intent = Intent("android.intent.action.RINGTONE_PICKER")
                val resolveInfos: Iterable<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resolveInfos) {
                    ringtonePackageIds.add(resolveInfo.activityInfo.packageName)
                }
                
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                
                val walk = FileWalk(dir)
                val selector = FileSelector(5)
                val filteredWalk = FileWalk(walk, selector, 1)
                val iterator = FileWalkIterator(filteredWalk, 0.toByte())
                while (iterator.hasNext()) {
                    val file = iterator.next()
                    var ringtoneName = file.name
                    if (ringtoneName.endsWith(".wav")) {
                        // Only a ".wav" suffix is stripped, so "bell.wav" gives channel id "bell"
                        // while "bell.mp3" stays as is.
                        ringtoneName = ringtoneName.substring(0, ringtoneName.length - 4)
                    }
                    
                    var uri: Uri? = try {
                        // FileProvider throws IllegalArgumentException for files outside its
                        // configured paths, and such files are skipped with no channel created.
                        FileProvider.getUriForFile(context, context.packageName + ".toneprovider", file)
                    } catch (e: IllegalArgumentException) {
                        continue
                    }
                    
                    for (packageId in ringtonePackageIds) {
                        // Read access is granted to each package separately, and a package that
                        // rejects the grant does not stop the rest.
                        try {
                            context.grantUriPermission(packageId, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    
                    Tracer.mark()
                    val channel = NotificationChannel(ringtoneName, DescriptionHelper.describe(ringtoneName), NotificationManager.IMPORTANCE_HIGH)
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    channel.setShowBadge(true)
                    channel.setSound(uri, audioAttributes)
                    // Creating a channel whose id already exists does not override settings the
                    // user changed, so the read-back below returns the user's current values.
                    notificationManager.createNotificationChannel(channel)
                    
                    val existingChannel = notificationManager.getNotificationChannel(ringtoneName)
                    Tracer.mark()
                    // The versioned channel copies importance, vibration, vibration pattern and
                    // badge from the existing channel, and falls back to the defaults when it is
                    // missing.
                    val versionedId = ringtoneName + "_v2"
                    val description = DescriptionHelper.describe(ringtoneName)
                    val versionedChannel = NotificationChannel(
                        versionedId,
                        description,
                        existingChannel?.importance ?: NotificationManager.IMPORTANCE_HIGH
                    )
                    versionedChannel.enableLights(true)
                    versionedChannel.enableVibration(existingChannel?.shouldVibrate() ?: true)
                    if (existingChannel != null) {
                        val vibrationPattern = existingChannel.vibrationPattern
                        if (vibrationPattern != null) {
                            versionedChannel.vibrationPattern = vibrationPattern
                        }
                    }
                    versionedChannel.setShowBadge(existingChannel?.canShowBadge() ?: true)
                    
                    // From API 30, a user-chosen sound replaces the file uri unless its scheme is
                    // "file"; a user-chosen silent setting has a null sound, so the versioned
                    // channel gets no sound either.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        existingChannel != null &&
                        existingChannel.hasUserSetSound()
                    ) {
                        val sound = existingChannel.sound
                        if (sound?.scheme != "file") {
                            uri = existingChannel.sound
                        }
                    }
                    versionedChannel.setSound(uri, audioAttributes)
                    notificationManager.createNotificationChannel(versionedChannel)
                }
            }
        }
    }
}

/**
 * Depth-first, parent before children, and stops at the first view the predicate accepts; a null
 * view gives false.
 */
fun findViewInHierarchy(view: View?, viewPredicate: ViewPredicate): Boolean {
    if (view == null) return false
    if (viewPredicate.matches(view)) return true
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
            if (findViewInHierarchy(view.getChildAt(index), viewPredicate)) return true
        }
    }
    return false
}
