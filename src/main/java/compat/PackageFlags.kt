/*
 * Builds the API 33 package-info flags object, wrapping GET_PERMISSIONS as the long value the
 * newer overloads take.
 */
package compat

import android.content.pm.PackageManager
import androidx.annotation.RequiresApi

object PackageFlags {

    // Asks for the requested permissions.
    @RequiresApi(33)
    fun permissionInfoFlags(): PackageManager.PackageInfoFlags =
        PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
}
