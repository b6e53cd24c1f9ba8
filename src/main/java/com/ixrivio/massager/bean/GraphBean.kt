/*
 * Data class of date, time, snore count, posture and sleep type.
 */
package com.ixrivio.massager.bean

data class GraphBean(
    var date: String,
    var time: String,
    var snoreNum: Int,
    var postureType: Int,
    var sleepType: Int
)
