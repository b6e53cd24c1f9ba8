/*
 * Mutable record of sleep durations, body movement and measurement time strings.
 */
package com.ixrivio.massager.bean

class ComplexHourBean {
    var deepDuration = 0         // 深睡时长，单位分钟
    var lightDuration = 0        // 浅睡时长，单位分钟
    var awakeDuration = 0        // 清醒时长
    var sleepMove = 0            // 睡眠体动
    var createTime = ""       // 测量的时间
    var measureYMD = ""
}
