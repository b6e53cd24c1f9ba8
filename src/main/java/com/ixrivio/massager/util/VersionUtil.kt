/*
 * Reads the app's own version code, version name and debuggable flag from the Context's package
 * data; the version getters rely on getPackageInfo and throw NullPointerException through !! when
 * it yields null.
 */
package com.ixrivio.massager.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object VersionUtil {
    /**
     * Any lookup failure is printed and turned into null.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        try {
            return context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCode(context: Context): Long {
        // Before API 28 only the int versionCode is available; later versions use the long form.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            getPackageInfo(context)!!.versionCode.toLong()
        } else {
            getPackageInfo(context)!!.getLongVersionCode()
        }
    }

    fun getVersionName(context: Context): String? {
        return getPackageInfo(context)!!.versionName
    }

    fun isDebugApp(context: Context): Boolean {
        try {
            // A nonzero masked value means the debuggable bit is set.
            return (context.getApplicationInfo().flags
                    and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (ignored: Exception) {
        }

        return false
    }
}
