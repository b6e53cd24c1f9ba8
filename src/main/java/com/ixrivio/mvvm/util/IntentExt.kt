package com.ixrivio.mvvm.util

import android.content.Intent
import java.io.Serializable

/**
 * Copies each pair into the intent as a typed extra and returns the intent.
 */
fun putExtras(intent: Intent, vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra $key: ${value.javaClass.name}")
        }
    }
    return intent
}
