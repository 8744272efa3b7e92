/*
 * The Application class; its only code is a companion function, callable without an instance, that
 * builds the ringtone channels for a given path.
 */
package com.wnyincidentalerts.dispatch

import android.app.Application
import android.content.Context
import app.sync.createRingtoneNotificationChannels

class WnyiaApplication : Application() {

    companion object {
        // Makes a notification channel pair for each tone file under path.
        fun runForegroundMaintenance(context: Context, path: String) {
            createRingtoneNotificationChannels(context, path)
        }
    }
}
