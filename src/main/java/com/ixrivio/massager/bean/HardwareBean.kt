/*
 * Serializable settings per MAC; defaults: version 1.0.0, strength 1, delay 0.
 */
package com.ixrivio.massager.bean

import java.io.Serializable

class HardwareBean : Serializable{
    var macAddress: String = ""
    var version: String = "1.0.0"
    var massagerStrength = 1 // 按摩强度
    var delaySet = 0
}
