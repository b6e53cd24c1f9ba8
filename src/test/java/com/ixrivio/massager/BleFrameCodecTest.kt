/*
 * Checks the BleFrameCodec helpers: checksums, hex conversion, unsigned 16-bit reads, the clock
 * frame, device-name filtering, the record parsers and the severity text. The parsers date each
 * record by a night that switches at noon, so expected dates are computed from the current time
 * instead of being fixed.
 */
package com.ixrivio.massager

import ble.protocol.BleFrameCodec
import com.ixrivio.massager.util.StringUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BleFrameCodecTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun framesCarryTheByteSumAsChecksum() {
        val query = BleFrameCodec.hexStringToBytes(BleFrameCodec.cmdQueryStatus.replace(" ", ""))!!
        assertEquals(query.last(), BleFrameCodec.checksum(query.copyOf(query.size - 1)))
        // The checksum keeps only the low byte of the byte sum: 0xFF + 0x02 = 0x101 gives 0x01.
        assertEquals(0x01.toByte(), BleFrameCodec.checksum(bytes(0xFF, 0x02)))
        assertArrayEquals(bytes(0x5A, 0xA5, 0x0F), BleFrameCodec.hexStringToBytes("5aA50f"))
        assertNull(BleFrameCodec.hexStringToBytes("5A A5"))
        assertNull(BleFrameCodec.hexStringToBytes(""))
        assertEquals(300, BleFrameCodec.bytesToShort(0x01, 0x2C))
        // Bytes are read unsigned, high byte first. So 0x01,0x2C gives 1*256+44 = 300, and two -1
        // bytes give 65535 rather than a negative number.
        assertEquals(65535, BleFrameCodec.bytesToShort(-1, -1))
        // the clock is sent as BCD digits yyMMddHHmm
        val time = BleFrameCodec.getCurrentTimeBytes()
        // Only the first six hex digits, the yyMMdd part, are compared, so a minute turning
        // between the two clock reads cannot fail the test.
        assertEquals(StringUtil.stampToByteDate(System.currentTimeMillis()).substring(0, 6),
            BleFrameCodec.bytesToHexString(time).replace(" ", "").substring(0, 6))
    }

    @Test
    fun onlyMassagerNamesAreValid() {
        // Both prefix casings pass. A tail one character short, an extra leading character, or a
        // tail not starting with a digit each fails.
        assertTrue(BleFrameCodec.isValidDeviceName("Hi-ZMI_Z3-0ABCD12XYZW"))
        assertTrue(BleFrameCodec.isValidDeviceName("HI-ZMI_Z2-9a1b234abcd_xy"))
        assertFalse(BleFrameCodec.isValidDeviceName("Hi-ZMI_Z3-0ABCD12XYZ"))
        assertFalse(BleFrameCodec.isValidDeviceName("xHi-ZMI_Z3-0ABCD12XYZW"))
        assertFalse(BleFrameCodec.isValidDeviceName("Hi-ZMI_Z3-AABCD12XYZW"))
    }

    @Test
    fun recordsAreDatedByTheNightTheyBelongTo() {
        val now = System.currentTimeMillis()
        val afternoon = StringUtil.stampToDate(now).substring(11, 13).toInt() >= 12
        val today = StringUtil.stampToYMD(now)
        val yesterday = StringUtil.stampToYMD(now - 86400000)
        val tomorrow = StringUtil.stampToYMD(now + 86400000)

        // The test expects 10 to become 60 and 70 to become 420, a factor of six, while the pair
        // 0x01,0x2C becomes the snore count 300.
        val day = BleFrameCodec.parseCurrentDay(bytes(10, 0x01, 0x2C, 2, 80, 0, 3, 70, 90))
        assertEquals(if (afternoon) today else yesterday, day.measureYMD)
        assertEquals(60, day.snoreDuration)
        assertEquals(300, day.snoreNum)
        assertEquals(2, day.snoreLevel)
        assertEquals(80, day.massagerScore)
        assertEquals(3, day.massagerNum)
        assertEquals(420, day.sleepDuration)
        assertEquals(90, day.sleepScore)

        val history = BleFrameCodec.parseMonitorDay(bytes(2, 0, 5, 0, 90, 0, 200, 0, 4))
        // The first byte counts days back from the logical today. Here 2 means two days before it,
        // which is now minus 2 days after noon and now minus 3 days before noon.
        assertEquals(StringUtil.stampToYMD(now - (if (afternoon) 2 else 3) * 86400000L), history.measureYMD)
        assertEquals(listOf(5, 90, 200, 4), listOf(history.snoreNum, history.deepDuration, history.lightDuration, history.massagerNum))

        val complex = BleFrameCodec.parseComplexHour(bytes(7, 20, 30, 5))
        assertEquals(listOf(7, 120, 180, 30), listOf(complex.sleepMove, complex.deepDuration, complex.lightDuration, complex.awakeDuration))

        val early = BleFrameCodec.parseMonitorHour(bytes(3, 1, 0, 12, 2, 1))
        val late = BleFrameCodec.parseMonitorHour(bytes(23, 7, 0, 0, 0, 2))
        // An hour before noon belongs to the night that began on the previous date, so hour 3 is
        // always dated one day after hour 23 of the same night.
        assertEquals((if (afternoon) tomorrow else today) + " 03:16", early.measureTime)
        assertEquals((if (afternoon) today else yesterday) + " 23:59", late.measureTime)
        assertEquals(listOf(3, 1, 12, 2, 1), listOf(early.hour, early.serialNumber, early.snoreNum, early.sleepType, early.sleepPosture))
    }

    @Test
    fun snoreLevelsAboveTwoAreSevere() {
        assertEquals("--", BleFrameCodec.getSeverityText(0))
        val app = com.ixrivio.massager.base.App.instance
        assertEquals(app.getString(R.string.words_mild), BleFrameCodec.getSeverityText(1))
        assertEquals(app.getString(R.string.words_moderate), BleFrameCodec.getSeverityText(2))
        assertEquals(app.getString(R.string.words_severe), BleFrameCodec.getSeverityText(7))
    }
}
