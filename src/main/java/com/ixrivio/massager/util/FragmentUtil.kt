package com.ixrivio.massager.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixrivio.massager.R

/**
 * Adds the fragment to R.id.frameLayout the first time (made by create), shows it afterwards, and
 * commits the transaction.
 */
fun <T : Fragment> FragmentTransaction.showOrAdd(fragment: T?, create: () -> T): T {
    // create runs only when fragment is null. Callers must keep the returned instance, or the next
    // call adds a second fragment.
    val shown = fragment ?: create().also { add(R.id.frameLayout, it) }
    // The transaction is committed here and cannot be used afterwards.
    show(shown).commit()
    return shown
}
