package com.ixrivio.mvvm.util

import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Copies each pair into the intent as a typed extra and returns the intent.
 */
fun putExtras(intent: Intent, vararg params: Pair<String, Any?>): Intent = intent.putExtras(bundleOf(*params))
