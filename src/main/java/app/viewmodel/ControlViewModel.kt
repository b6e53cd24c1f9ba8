/*
 * Holds observable flags, texts and numbers for a control screen's data binding. It has no
 * methods, so nothing here checks or links the values; ranges for progress or intensity, and
 * whether running and paused may both be set, are left to callers.
 */
package app.viewmodel

import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.callback.databind.BooleanObservableField
import com.ixrivio.mvvm.callback.databind.IntObservableField
import com.ixrivio.mvvm.callback.databind.StringObservableField

class ControlViewModel : BaseViewModel() {
    var loading = BooleanObservableField()
    var enabled = BooleanObservableField()
    var connected = BooleanObservableField()

    var title = StringObservableField()
    var subtitle = StringObservableField()
    var powerOn = BooleanObservableField()
    var paused = BooleanObservableField()

    var running = BooleanObservableField()
    var vibrating = BooleanObservableField()
    var locked = BooleanObservableField()

    var progress = IntObservableField()
    var intensity = IntObservableField()
    var timerSeconds = IntObservableField()
    var durationMinutes = IntObservableField()
}
