/*
 * Serializable device record: name, MAC address, id, nullable appUid and date.
 */
package com.ixrivio.massager.bean

import java.io.Serializable

class DeviceBean: Serializable {
    var deviceName: String = ""
    var macAddress: String = ""
    var deviceId: String = ""
    var appUid: String? = null
    var date: String = ""
}
