/*
 * Holds a bindable name, description and selected and visible flags for one status item; only
 * callers set and read them.
 */
package app.viewmodel

import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.callback.databind.BooleanObservableField
import com.ixrivio.mvvm.callback.databind.StringObservableField

class StatusViewModel : BaseViewModel() {
    var name = StringObservableField()
    var description = StringObservableField()
    var selected = BooleanObservableField()
    var visible = BooleanObservableField()
}
