/*
 * Exposes one shared instance that reads insets from the activity's current window metrics, a call
 * that exists only from API 30.
 */
package metrics

import android.app.Activity
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat

class WindowInsetsHelper {

    // The activity's current window insets.
    @RequiresApi(30)
    fun computeInsets(activity: Activity): WindowInsetsCompat =
        WindowInsetsCompat.toWindowInsetsCompat(activity.windowManager.currentWindowMetrics.windowInsets)

    companion object {
        val instance = WindowInsetsHelper()
    }
}
