package app.listener

import app.util3.MessageEventParcelable
import com.dralavel.app.sync.DralaVelListenerService
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.wearable.internal.zzao
import com.google.android.gms.wearable.internal.zzbq
import com.google.android.gms.wearable.internal.zzft
import com.google.android.gms.wearable.internal.zzgj
import com.google.android.gms.wearable.internal.zzgk
import com.google.android.gms.wearable.internal.zzgo
import com.google.android.gms.wearable.internal.zzhk
import com.google.android.gms.wearable.internal.zzia
import com.google.android.gms.wearable.internal.zzib
import com.google.android.gms.wearable.internal.zzj
import com.google.android.gms.wearable.internal.zzl

/**
 * The binder the listener service returns from onBind: Play services' IWearableListener stub
 * (play-services-wearable's zzgo reads each call's parcel). A received message is handed to the
 * service on its handler thread, as WearableListenerService does. The service has nothing to do
 * for the other calls (data, peers, channels, capabilities, requests), so they are dropped.
 */
class ListenerBinder(private val service: DralaVelListenerService) : zzgo() {

    /** IWearableListener.onMessageReceived (transaction 2). */
    override fun zzc(event: zzhk) {
        val message = MessageEventParcelable(event.requestId, event.sourceNodeId, event.path, event.data)
        service.serviceHandler?.post { service.onMessageReceived(message) }
    }

    override fun zzb(dataHolder: DataHolder) {
        dataHolder.close()
    }

    override fun zzd(node: zzib) {}

    override fun zze(node: zzib) {}

    override fun zzf(nodes: MutableList<Any?>?) {}

    override fun zzh(event: zzl) {}

    override fun zzj(event: zzbq) {}

    override fun zzg(capability: zzao) {}

    override fun zzi(event: zzj) {}

    override fun zzk(event: zzia) {}

    override fun zzn(request: zzhk, callback: zzgj) {}

    override fun zzo(event: zzft, callback: zzgk): Boolean = false
}
