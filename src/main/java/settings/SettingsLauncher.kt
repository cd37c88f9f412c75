package settings

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens pages of the system settings. */
object SettingsLauncher {
    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
