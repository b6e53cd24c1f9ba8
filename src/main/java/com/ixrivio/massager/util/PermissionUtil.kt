/*
 * Checks and requests the runtime permissions for Bluetooth (Android 12 and later), location and
 * external storage, and starts the system prompt that turns Bluetooth on. Each check reads the
 * grant state through App.instance, so no Activity is needed for checks. The request methods take
 * an ActivityResultLauncher from the caller. They return true only when nothing is missing.
 * Otherwise they call PermissionChecker.setRequesting(true), launch a request for only the missing
 * permissions and return false. The grant result then reaches the caller through the launcher's
 * callback, not through the return value.
 */
package com.ixrivio.massager.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.ixrivio.massager.base.App
import config.PermissionChecker

/*
* 权限管理工具类
* */
object PermissionUtil {

    fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isOpenBluetooth(): Boolean {
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE, so the cast to BluetoothManager
        // holds.
        val bluetoothManager =
            App.instance.getSystemService("bluetooth") as BluetoothManager
        // A device without a Bluetooth adapter reports Bluetooth as off, not as an error.
        val bluetoothAdapter = bluetoothManager.adapter
            ?: // Device doesn't support Bluetooth
            return false
        return bluetoothAdapter.isEnabled
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun hasPermission(permission: String): Boolean {
        // Context.checkSelfPermission only exists from API 23, which is why the method carries
        // @RequiresApi(M).
        return App.instance.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun requestBluetoothPermission(blueLaunch: ActivityResultLauncher<Array<String>>): Boolean {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are the runtime permissions introduced in API 31,
        // hence @RequiresApi(S).
        val permissions = arrayOf(
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
        )
        val missing = ArrayList<String>()
        // The range 0..1 must match the size of permissions; adding a permission without widening
        // it silently skips the new one.
        for (i in 0..1) {
            val permission = permissions[i]
            if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission)
            }
        }
        val missingArray = arrayOfNulls<String>(missing.size)
        if (missing.isEmpty()) {
            return true
        } else {
            // This flag is set before every permission launch in this object, and only on the path
            // that actually launches a request.
            PermissionChecker.setRequesting(true)
            // The array has exactly missing.size slots, so toArray fills it fully and the cast
            // to non-null strings holds.
            blueLaunch.launch(missing.toArray(missingArray) as Array<String>)
        }
        // A false result means only that a request is in progress. The caller must wait for the
        // launcher callback before scanning or connecting.
        return false
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun isBluetoothPermission(): Boolean {
        // This runs the same check as requestBluetoothPermission but never prompts. It suits code
        // that must not start a dialog, such as re-checking after the launcher callback.
        val permissions = arrayOf(
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
        )
        val missing = ArrayList<String>()
        for (i in 0..1) {
            val permission = permissions[i]
            if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission)
            }
        }
        if (missing.isEmpty()) {
            return true
        }
        return false
    }


    /*
    * 获取定位权限
    * */
    fun getLocationPermission(perLaunch: ActivityResultLauncher<Array<String>>): Boolean {
        // Before API 23, permissions are granted at install time, so this returns true without
        // checking or asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            val missing = ArrayList<String>()
            for (i in 0..1) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            // The missing list holds coarse, fine or both, so the prompt asks only for the ones
            // not yet granted.
            val missingArray = arrayOfNulls<String>(missing.size)
            if (missing.isEmpty()) {
                return true
            } else {
                PermissionChecker.setRequesting(true)
                perLaunch.launch(missing.toArray(missingArray) as Array<String>)
            }
            return false
        }
        return true
    }

    fun isLocationPermission(): Boolean {
        // This is a check-only counterpart of getLocationPermission. It is true when both coarse
        // and fine location are granted, or on API levels below 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            val missing = ArrayList<String>()
            for (i in 0..1) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            if (missing.isEmpty()) {
                return true
            } else {
                return false
            }
        }
        return true
    }


    fun getPermission(perLaunch: ActivityResultLauncher<Array<String>>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            val missing = ArrayList<String>()
            // The range 0..0 matches the single-entry array. Both must change together if a
            // permission is added.
            for (i in 0..0) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            val missingArray = arrayOfNulls<String>(missing.size)
            if (missing.isEmpty()) {
                return true
            } else {
                PermissionChecker.setRequesting(true)
                perLaunch.launch(missing.toArray(missingArray) as Array<String>)
            }
            return false
        }
        return true
    }


    /*
    * 蓝牙权限
    * */
    fun enableBluetoothMethod(
        enableBluetooth: ActivityResultLauncher<Intent>,
        blueLaunch: ActivityResultLauncher<Array<String>>
    ) {
        // On Android 12 and later, turning Bluetooth on needs BLUETOOTH_CONNECT first. So when
        // anything is missing, only the permission request is launched, and the enable prompt is
        // not shown. The caller must call this method again after the grant.
        if (isAndroid12()) {
            val permissions = arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
            val missing = ArrayList<String>()
            for (i in 0..1) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(App.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            val missingArray = arrayOfNulls<String>(missing.size)
            if (missing.isEmpty()) {
                // ACTION_REQUEST_ENABLE shows the system dialog. Its result arrives in the
                // enableBluetooth launcher's callback.
                enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                PermissionChecker.setRequesting(true)
                blueLaunch.launch(missing.toArray(missingArray) as Array<String>)
            }
        } else {
            // Below API 31 the legacy BLUETOOTH permissions are granted at install, so the enable
            // prompt is launched directly.
            enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

}
