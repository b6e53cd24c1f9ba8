/*
 * Encodes and decodes the byte frames exchanged with a Bluetooth LE device. It holds the GATT
 * service, characteristic and descriptor UUIDs and fixed command frames, converts between bytes
 * and hex text, and sums bytes into a one-byte checksum. The parse functions turn a received byte
 * array into record beans by reading unsigned single bytes and big-endian 16-bit pairs at fixed
 * offsets. Each parser stamps the record with the current system time and picks its measurement
 * date from a noon cutoff. Nothing is stored between calls; the shared inputs are the system
 * clock, the StringUtil date helpers and the application context used for severity text.
 */
package ble.protocol

import android.annotation.SuppressLint
import android.util.Log
import com.ixrivio.massager.R
import com.ixrivio.massager.base.App
import com.ixrivio.massager.bean.ComplexHourBean
import com.ixrivio.massager.bean.CurrentDayBean
import com.ixrivio.massager.bean.MonitorDayBean
import com.ixrivio.massager.bean.MonitorHourBean
import com.ixrivio.massager.util.StringUtil
import java.util.Locale
import java.util.UUID

@SuppressLint("MissingPermission")
object BleFrameCodec {

    /**
     * UUIDs of the GATT service and its write and notify characteristics, exposed through the
     * getters below.
     */
    private val serviceUuid: UUID = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")
    private val writeCharUuid: UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")
    private val notifyCharUuid: UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb")
    /**
     * 0x2902 is the standard Bluetooth Client Characteristic Configuration descriptor UUID.
     */
    private val descriptorUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Fixed command frames kept as space-separated uppercase hex text; none of them is built or
     * checksummed in this object.
     */
    const val cmdQueryStatus = "5A A5 01 02 00 05 AE 61 00 01 00 17"
    const val cmdSetWorkMode = "5A A5 01 02 00 07 BE 51 00 02"
    const val cmdQueryHistory = "5A A5 01 02 00 06 8A 4D 00 01"
    const val cmdQueryBattery = "5A A5 01 02 00 05 5B D6 00 01"
    const val cmdSetIntensity = "5A A5 01 02 00 06 BD F1 00 02"
    const val cmdQueryTimer = "5A A5 01 02 00 06 24 B0 00 02"
    const val cmdQueryVersion = "5A A5 01 02 00 05 9D 54 00 01"
    const val cmdQuerySerial = "5A A5 01 02 00 05 32 C7 00 01"
    const val cmdSetLevel = "5A A5 01 02 00 06 97 27 00 02"
    const val cmdQueryRecord = "5A A5 01 02 00 05 27 EC 00 01"
    const val cmdQueryMode = "5A A5 01 02 00 05 97 3D 00 01"
    const val cmdQueryDataPack = "5A A5 01 02 00 0C BC DE 00 09"
    const val cmdSetSampleRate = "5A A5 01 02 00 08 00 02 00 04"
    const val cmdSetTimeSlot7 = "5A A5 01 02 00 0A 75 9F 00 07"
    const val cmdSetTimeSlot6 = "5A A5 01 02 00 0A 75 9F 00 06"
    const val cmdSetFlagByte = "5A A5 01 02 00 05 00 07 00 01 00 0F"
    const val cmdSetFlagFF = "5A A5 01 02 00 09 FF 51 00 01 01"
    const val cmdSetFlagThree = "5A A5 01 02 00 05 00 03 00 01 00 0B"

    /**
     * Joins two bytes big-endian as an unsigned 16-bit value, and masking with 0xFF stops sign
     * extension, so 0x01, 0x2C gives 256 + 44 = 300 and results range from 0 to 65535.
     */
    fun bytesToShort(firstByte: Byte, secondByte: Byte): Int {
        return firstByte.toInt() and 0xFF shl 8 or (secondByte.toInt() and 0xFF)
    }

    /**
     * The !! throws if StringUtil's text is null, empty or of odd length, because hexStringToBytes
     * returns null in those cases.
     */
    fun getCurrentTimeBytes(): ByteArray {
        val date = System.currentTimeMillis()
        return hexStringToBytes(StringUtil.stampToByteDate(date))!!
    }

    /**
     * Keeps indices 2 through size-2, dropping the first two bytes and the last one, so a 6-byte
     * frame yields indices 2, 3 and 4; arrays shorter than 4 give an empty list.
     */
    fun getPayloadBytes(value: ByteArray): List<Byte> {
        return value.slice(2..value.size - 2)
    }

    /**
     * Each byte becomes two uppercase hex digits joined by single spaces, e.g. 0x0A, 0xFF gives
     * "0A FF"; the separator test works because the builder already holds two characters after the
     * first byte, and an empty array gives "".
     */
    fun bytesToHexString(b: ByteArray): String {
        val stringBuilder = StringBuilder("")
        for (i in b.indices) {
            var hex = Integer.toHexString(b[i].toInt() and 0xFF)
            if (hex.length == 1) hex = '0' + hex
            if (stringBuilder.length > 1) stringBuilder.append(" ")
            stringBuilder.append(hex.uppercase(Locale.ROOT))
        }
        return stringBuilder.toString()
    }

    fun concat(first: ByteArray, second: ByteArray): ByteArray {
        val result = ByteArray(first.size + second.size)
        System.arraycopy(first, 0, result, 0, first.size)
        System.arraycopy(second, 0, result, first.size, second.size)
        return result
    }

    fun concat3(first: ByteArray, second: ByteArray, third: ByteArray): ByteArray {
        return concat(concat(first, second), third)
    }

    /**
     * Adds the bytes as unsigned values and keeps the low eight bits, e.g. 0xFF + 0x02 = 257 gives
     * 0x01; an empty array gives 0.
     */
    fun checksum(values: ByteArray): Byte {
        var sum = 0
        for (value in values) {
            sum += (value.toInt() and 0xFF)
        }
        return (sum % 256).toByte()
    }

    /**
     * Reads the text two characters at a time, high nibble first, so "1A2B" yields 0x1A, 0x2B; it
     * is uppercased first because hexCharToByte only looks up uppercase digits.
     */
    fun hexStringToBytes(hexString: String?): ByteArray? {
        if (hexString == null || hexString == "" || hexString.length % 2 != 0) return null
        val hexStr = hexString.uppercase(Locale.getDefault())
        val length = hexStr.length / 2
        val charList = hexStr.toCharArray()
        val data = ByteArray(length)
        for (i in 0 until length) {
            val pos = i * 2
            data[i] = (hexCharToByte(charList[pos]).toInt() shl 4 or hexCharToByte(
                charList[pos + 1]
            ).toInt()).toByte()
        }
        return data
    }

    fun hexCharToByte(c: Char): Byte = "0123456789ABCDEF".indexOf(c).toByte()

    /**
     * Level 0 shows "--", 1 and 2 map to the mild and moderate strings, and every other value,
     * including negatives, falls through to severe.
     */
    fun getSeverityText(snoreLevel: Int): String {
        return when (snoreLevel) {
            0 -> "--"
            1 -> App.instance.getString(R.string.words_mild)
            2 -> App.instance.getString(R.string.words_moderate)
            else -> App.instance.getString(R.string.words_severe)
        }
    }

    fun getServiceUuid(): UUID = serviceUuid
    fun getWriteCharUuid(): UUID = writeCharUuid
    fun getNotifyCharUuid(): UUID = notifyCharUuid
    fun getDescriptorUuid(): UUID = descriptorUuid

    /**
     * String.matches requires the whole name to fit the pattern, so extra leading or trailing
     * characters fail; the last group accepts 4 to 8 letters, digits or underscores.
     */
    fun isValidDeviceName(str: String): Boolean {
        val pattern = "H[iI]-ZMI_[0-9A-Za-z]{2}-[0-9][0-9A-Za-z]{4}[0-9]{2}[0-9A-Za-z_]{4,8}$"
        return str.matches(pattern.toRegex())
    }

    /**
     * Needs at least 9 bytes. Characters 11 and 12 of the formatted timestamp are read as the
     * hour, and the earlier date is 86400000 ms (one day) back. Bytes 0 and 7 are multiplied by 6,
     * so 10 becomes 60, while indices 1-2 and 5-6 are big-endian pairs.
     */
    fun parseCurrentDay(value: ByteArray): CurrentDayBean {
        val dateAll = StringUtil.stampToDate(System.currentTimeMillis())
        val time = dateAll.substring(11, 13)
        // Before noon the measurement belongs to the previous day
        val ymd: String = if (time.toInt() >= 12) {
            StringUtil.stampToYMD(System.currentTimeMillis())
        } else {
            StringUtil.stampToYMD(System.currentTimeMillis() - 86400000)
        }
        val currentDayBean = CurrentDayBean()
        currentDayBean.createTime = dateAll
        currentDayBean.measureYMD = ymd
        currentDayBean.snoreDuration = (value[0].toInt() and 0xFF) * 6
        currentDayBean.snoreNum = bytesToShort(value[1], value[2])
        currentDayBean.snoreLevel = value[3].toInt() and 0xFF
        currentDayBean.massagerScore = value[4].toInt() and 0xFF
        currentDayBean.massagerNum = bytesToShort(value[5], value[6])
        currentDayBean.sleepDuration = (value[7].toInt() and 0xFF) * 6
        currentDayBean.sleepScore = value[8].toInt() and 0xFF
        return currentDayBean
    }

    /**
     * Byte 0 is a day offset counted back from today, plus one more day before noon: at 15:00 an
     * offset of 2 dates the record two days back, and at 09:00 three days back. Needs 9 bytes; the
     * other four fields are big-endian pairs.
     */
    fun parseMonitorDay(value: ByteArray): MonitorDayBean {
        val dateAll = StringUtil.stampToDate(System.currentTimeMillis())
        val date = System.currentTimeMillis()
        val monitorDayBean = MonitorDayBean()
        monitorDayBean.day = value[0].toInt() and 0xFF
        val time = dateAll.substring(11, 13)
        val ymd: String = if (time.toInt() >= 12) {
            StringUtil.stampToYMD(date - monitorDayBean.day * 86400000L)
        } else {
            StringUtil.stampToYMD(date - (monitorDayBean.day + 1) * 86400000L)
        }
        monitorDayBean.measureYMD = ymd
        // createTime uses the second clock read, so it can differ slightly from the dateAll used
        // for the hour check.
        monitorDayBean.createTime = StringUtil.stampToDate(date)
        monitorDayBean.snoreNum = bytesToShort(value[1], value[2])
        monitorDayBean.deepDuration = bytesToShort(value[3], value[4])
        monitorDayBean.lightDuration = bytesToShort(value[5], value[6])
        monitorDayBean.massagerNum = bytesToShort(value[7], value[8])
        return monitorDayBean
    }

    /**
     * Follows the same noon rule as parseCurrentDay and needs 4 bytes; byte 0 is kept as is, while
     * the three durations are byte values times 6.
     */
    fun parseComplexHour(value: ByteArray): ComplexHourBean {
        val dateAll = StringUtil.stampToDate(System.currentTimeMillis())
        val time = dateAll.substring(11, 13)
        val ymd: String = if (time.toInt() >= 12) {
            StringUtil.stampToYMD(System.currentTimeMillis())
        } else {
            StringUtil.stampToYMD(System.currentTimeMillis() - 86400000)
        }
        val complexHourBean = ComplexHourBean()
        complexHourBean.createTime = dateAll
        complexHourBean.measureYMD = ymd
        complexHourBean.sleepMove = value[0].toInt() and 0xFF
        complexHourBean.deepDuration = (value[1].toInt() and 0xFF) * 6
        complexHourBean.lightDuration = (value[2].toInt() and 0xFF) * 6
        complexHourBean.awakeDuration = (value[3].toInt() and 0xFF) * 6
        return complexHourBean
    }

    /**
     * Needs 6 bytes. Before noon, device hours 0-11 are dated today and 12 or more yesterday; from
     * noon on, hours 0-11 move to tomorrow and the rest stay today, so at 14:00 a device hour of 3
     * gets tomorrow's date.
     */
    fun parseMonitorHour(value: ByteArray): MonitorHourBean {
        Log.e("TAG", "  bytes2HexString(value)=" + bytesToHexString(value))
        val deviceHour = value[0].toInt() and 0xFF
        val dateAll = StringUtil.stampToDate(System.currentTimeMillis())
        val date = System.currentTimeMillis()
        val yesterday = StringUtil.stampToDate(date - 86400000)
        val tomorrow = StringUtil.stampToDate(System.currentTimeMillis() + 86400000)
        val ymd: String
        val time = dateAll.substring(11, 13)
        if (time.toInt() < 12) {
            ymd = if (deviceHour >= 0 && deviceHour < 12) {
                dateAll.substring(0, 10)
            } else {
                yesterday.substring(0, 10)
            }
        } else {
            ymd = if (deviceHour >= 0 && deviceHour < 12) {
                tomorrow.substring(0, 10)
            } else {
                dateAll.substring(0, 10)
            }
        }
        val monitorHourBean = MonitorHourBean()
        monitorHourBean.hour = deviceHour
        monitorHourBean.createTime = dateAll
        monitorHourBean.measureYMD = ymd
        // Byte 1 is stored as a signed value here and is reused by formatTime as the minute slot.
        monitorHourBean.serialNumber = value[1].toInt()
        monitorHourBean.measureTime = ymd + " " + formatTime(value[0], value[1])
        monitorHourBean.snoreNum = bytesToShort(value[2], value[3])
        monitorHourBean.sleepType = value[4].toInt() and 0xFF
        monitorHourBean.sleepPosture = value[5].toInt() and 0xFF
        // Every parsed field is logged at error level under the tag "TAG" on each call.
        Log.e("TAG", "hour:${deviceHour}")
        Log.e("TAG", "date:${dateAll}")
        Log.e("TAG", "ymd:${ymd}")
        Log.e("TAG", "serialNumber:${value[1].toInt()}")
        Log.e("TAG", "measureTime:${monitorHourBean.measureTime}")
        Log.e("TAG", "snoreNum:${monitorHourBean.snoreNum}")
        Log.e("TAG", "sleepType:${monitorHourBean.sleepType}")
        Log.e("TAG", "sleepPosture:${monitorHourBean.sleepPosture}")
        return monitorHourBean
    }

    /**
     * An hour below 10 gets a leading zero, so 9 becomes "09". Slot n maps to minute (n+1)*8: slot
     * 0 gives "08" and slot 2 gives "24", while slot 7 would give 64 and is replaced by 59.
     */
    fun formatTime(hourByte: Byte, minuteByte: Byte): String {
        val hour = if (hourByte < 10) "0$hourByte" else hourByte.toString()
        // Each slot spans 8 minutes; the last slot (7) ends at minute 59
        val minute = (minuteByte + 1) * 8
        val realMinute = if (minuteByte.toInt() == 7) 59 else minute
        val minuteStr = if (realMinute < 10) "0$realMinute" else realMinute.toString()
        return "$hour:$minuteStr"
    }
}
