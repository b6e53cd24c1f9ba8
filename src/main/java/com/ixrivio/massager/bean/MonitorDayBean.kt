package com.ixrivio.massager.bean

/**
 * Per-day totals; day marks which day, durations are in minutes.
 */
class MonitorDayBean {
    var deepDuration = 0         // 深睡时长，单位分钟
    var lightDuration = 0        // 浅睡时长，单位分钟
    var snoreNum = 0             // 打呼噜次数
    var massagerNum = 0          // 按摩次数
    var day = 0               // 哪天
    var createTime = ""  // 测量的时间
    var measureYMD = ""
}
