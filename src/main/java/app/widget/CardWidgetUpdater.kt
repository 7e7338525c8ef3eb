/*
 * Asks every placed CardWidgetProvider widget to refresh by broadcasting ACTION_APPWIDGET_UPDATE
 * with their ids. updateWidgetsAsync wraps the same work in a Completable that runs only when
 * subscribed.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.presentation.widget.CardWidgetProvider

class CardWidgetUpdater(
    private val appContext: Context
) {
    /**
     * Runs the same work as updateWidgets through a Completable.
     */
    fun updateWidgetsAsync(): Completable =
        Completable.fromAction(::runUpdate)

    private fun runUpdate() {
        updateWidgets()
    }

    fun updateWidgets() {
        Intent(appContext, CardWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(appContext).getAppWidgetIds(
                    ComponentName(appContext, CardWidgetProvider::class.java)
                )
            )
        }.let(appContext::sendBroadcast)
    }
}
