package com.ixrivio.massager.bean

/**
 * Daily summary; createTime holds the measuring time, measureYMD the date part.
 */
class CurrentDayBean {
    var massagerNum = 0         // 按摩次数
    var snoreNum = 0            // 打呼噜次数
    var snoreDuration = 0       // 打呼噜时长
    var sleepScore = 0          // 睡眠分数
    var sleepDuration = 0       // 睡眠时长
    var snoreLevel = 0          // 打呼噜等级
    var massagerScore = 0       // 按摩评分
    var createTime = ""      // 测量的时间
    var measureYMD = ""

}
