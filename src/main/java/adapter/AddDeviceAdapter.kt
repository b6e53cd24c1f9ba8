package adapter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrivio.massager.R

/**
 * Rows of the scanned massagers: the advertised name and the add button (R.id.iv_add).
 */
@SuppressLint("MissingPermission")
class AddDeviceAdapter(layoutResId: Int, data: MutableList<BluetoothDevice>) :
    BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(layoutResId, data) {

    /**
     * Only the name is bound; the add button is left as the layout makes it. Reading name needs
     * the Bluetooth connect permission on Android 12 and up.
     */
    override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {
        holder.setText(R.id.tv_name, item.name)
    }
}
