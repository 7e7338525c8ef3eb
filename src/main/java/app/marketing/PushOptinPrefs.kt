/*
 * Saves the push consent choice into app storage's notificationAsk flag.
 */
package app.marketing

import app.account.AppStorage

class PushOptinPrefs(private val appStorage: AppStorage) {

    fun setPushOptin(agreed: Boolean) {
        appStorage.notificationAsk = agreed
    }

}
