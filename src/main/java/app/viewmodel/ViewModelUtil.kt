/*
 * Helpers for byte frames and fragment switching. framePayload drops the first 10 bytes and the
 * last one: 16 bytes keep indices 10 to 14, and any array under 12 bytes gives an empty array.
 * removeFragments only hides fragments in the caller's transaction, which the caller still
 * commits. showOrAddFragment adds HomeFragment to frameLayout once and shows the passed instance
 * on later calls.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ixrivio.massager.ui.home.HomeFragment
import com.ixrivio.mvvm.base.viewmodel.BaseViewModel

import com.ixrivio.massager.R

/**
 * Description: 基础工具类
 */
class ViewModelUtil : BaseViewModel() {
    /**
     * 截取数据第10位至倒数第二位
     */
    fun framePayload(value: ByteArray): ByteArray = value.slice(10 until value.size - 1).toByteArray()


    /**
     * 从事务中移除传入的fragment
     */
    fun removeFragments(transaction: FragmentTransaction?, vararg params: Fragment?) {
        if (transaction == null) return
        if (params.isNotEmpty()) {
            for (i in params) {
                if (i != null) transaction.hide(i)
            }
        }
    }

    /**
     * 新增、显示主fragment
     */
    fun showOrAddFragment(fm: FragmentManager, fragment: HomeFragment?): HomeFragment {
        val transaction = fm.beginTransaction()
        var mainFragment = fragment
        if (mainFragment == null) {
            mainFragment = HomeFragment()
            transaction.add(R.id.frameLayout, mainFragment)
        } else transaction.show(mainFragment)
        transaction.commit()
        return mainFragment
    }

}
