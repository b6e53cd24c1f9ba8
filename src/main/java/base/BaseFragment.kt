package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.dialog.TipsDialog
import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.ext.typeArgument

/**
 * Fragment with a view model and a data binding made from the type arguments: the binding through
 * its static inflate(LayoutInflater, ViewGroup, boolean). initView and createObserver run once the
 * view exists; lazyLoadData runs on the first resume.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Cleared on the first onResume, so lazyLoadData runs once per fragment instance, even if the
     * view is recreated.
     */
    private var isFirst = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // DB's class must declare a static inflate with exactly these parameter types, or this
        // throws NoSuchMethodException.
        mDatabind = typeArgument(1)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, and set before initView so that initView and createObserver can
        // use both it and the binding.
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    /**
     * Shows the message in a TipsDialog (whose title is the tag, left empty here).
     */
    fun showTipsDialog(fm: FragmentManager, message: String) {
        TipsDialog().apply { setMessage(message) }.show(fm, "")
    }
}
