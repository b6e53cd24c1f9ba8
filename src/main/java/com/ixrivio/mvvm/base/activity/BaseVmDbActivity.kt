package com.ixrivio.mvvm.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.ext.typeArgument

/**
 * Activity with a view model and a data binding, both made from the type arguments: the binding
 * through its static inflate(LayoutInflater). initView runs before createObserver.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /**
     * The abstract loading hooks leave it to each activity how loading is shown.
     */
    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first type argument must be the view model class.
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        // The second type argument must have a static inflate(LayoutInflater), and invoke(null,
        // ...) calls it as static.
        mDatabind = typeArgument(1).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        setContentView(mDatabind.root)
        // initView runs before createObserver, so observers can rely on views set up in initView.
        initView(savedInstanceState)
        createObserver()
    }
}
