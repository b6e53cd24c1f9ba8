package com.ixrivio.massager.bean

/**
 * One hourly record; serialNumber orders entries, hour gives the hour of day, measureTime the
 * clock time.
 */
class MonitorHourBean {
    var serialNumber = 0         // 序号
    var sleepPosture = 0         // 睡姿
    var sleepType = 0            // 睡眠状态
    var snoreNum = 0             // 打呼噜次数
    var hour = 0                 // 几点钟
    var createTime = ""       // 测量的时间
    var measureTime = ""              // 测量的时分秒
    var measureYMD = ""

}
