/*
 * Quick Settings tile service: a tap on the tile opens MainActivity in a new, cleared task and
 * collapses the Quick Settings panel.
 */
package im.fdx.qrcode.services

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.TileService
import android.util.Log

import im.fdx.qrcode.MainActivity

class MyQSTileService : TileService() {
	override fun onClick() {
		super.onClick()
		Log.e("TILE", "onCLick")

		val intent = Intent(applicationContext, MainActivity::class.java)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
				Intent.FLAG_ACTIVITY_CLEAR_TASK

		val pendingIntent: PendingIntent =
			PendingIntent.getActivity(
				applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE
			)

		// The PendingIntent overload exists only from API 34, so older versions fall back to the
		// plain Intent overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			startActivityAndCollapse(pendingIntent)
		} else {
			@Suppress("DEPRECATION")
			startActivityAndCollapse(intent)
		}
	}
}
