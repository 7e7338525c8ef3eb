/*
 * Home-screen widget that shows either the customer's card barcode and number or a sign-in prompt.
 * onUpdate subscribes to CardStateProvider.observeCardState and handles the result on the main
 * thread. It wraps the context with LocaleContextWrapper and pushes RemoteViews for every
 * requested widget id. One shared Disposable tracks the pending load, so a newer update or
 * disabling the widget cancels it. Both layouts attach a PendingIntent built from the market's
 * card deep link.
 */
package pl.normerix.app.presentation.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.extensions.buildCardDeepLink
import app.ui.extensions.cancelIfActive
import app.ui.extensions.createPendingIntent
import spans.SpannableBuilder
import spans.TextStyles.colorSpan
import app.widget.LocaleContextWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.market.Market

/**
 * Implementation of App Widget functionality.
 */
class CardWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first use.
     */
    private val cardStateProvider: CardStateProvider by inject()

    private val appSessionConfig: AppSessionConfig by inject()

    companion object {
        // Kept in the companion rather than on the instance because the system may create a new
        // provider object per broadcast. The static reference lets a later onUpdate or onDisabled
        // cancel a load started earlier.
        private var updateJob: Disposable? = null
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Stops any load still in flight once the last widget has been removed.
        updateJob.cancelIfActive()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Cancelling first means that only the newest subscription renders when updates overlap.
        updateJob.cancelIfActive()
        // Views are built and pushed on the main thread. Errors go to ignoreError and leave the
        // widgets unchanged.
        updateJob = cardStateProvider.observeCardState().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            { ignoreError(it) },
            { handleState(this, appWidgetIds, context, appWidgetManager, it) }
        )
    }

    private fun renderState(appWidgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager, it: CardStateProvider.CardState) {
        // Empty matches neither branch, so no views are pushed and each widget keeps what it last
        // showed.
        if (it == CardStateProvider.CardState.Guest) {
            updateGuestViews(appWidgetIds, context, appWidgetManager)
        } else if (it is CardStateProvider.CardState.Card) {
            updateCardViews(appWidgetIds, context, appWidgetManager, it)
        }
    }

    private fun ignoreError(error: Throwable) {
        // ignore
    }

    private fun handleState(self: CardWidgetProvider, appWidgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager, it: CardStateProvider.CardState) {
        // Strings, colours and drawables below are read through the wrapped context, not the raw
        // receiver context.
        val ctx = self.getLocalizedContext(context)
        renderState(appWidgetIds, ctx, appWidgetManager, it)
    }

    private fun getLocalizedContext(context: Context): Context {
        return LocaleContextWrapper.wrapContext(context)
    }

    private fun updateCardViews(appWidgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager, cardState: CardStateProvider.CardState.Card) {
        // Each widget id gets its own RemoteViews, built from the same layout and state.
        appWidgetIds.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.card_widget).also {
                it.setViewVisibility(R.id.signInView, View.GONE)
                it.setViewVisibility(R.id.hebeWidgetCard, View.VISIBLE)
                val image = ContextCompat.getDrawable(context, R.drawable.hebe_logo_card)
                it.setImageViewBitmap(R.id.leftHebeLogoImageView, image?.toBitmap())
                val title = SpannableBuilder(context.getString(R.string.CardWidgetBody))
                    .appendStyled(context.getString(R.string.CardWidgetColoredTitle), colorSpan(ContextCompat.getColor(context, R.color.pink)))
                it.setTextViewText(R.id.topTextViewTextView, title)
                it.setImageViewBitmap(R.id.cardBitmapImageView, cardState.bitmap)
                // The code is split 1 + 6 + 6. For "1234567890123" the views show "1", "234567"
                // and "890123". A code shorter than 13 characters makes subSequence throw, and
                // characters past the 13th are not shown.
                it.setTextViewText(R.id.codeFirstNumberTextView, cardState.code[0].toString())
                it.setTextViewText(R.id.codeSecondNumbersTextView, cardState.code.subSequence(1, 7))
                it.setTextViewText(R.id.codeThirdNumbersTextView, cardState.code.subSequence(7, 13))
                it.setOnClickPendingIntent(R.id.hebe_logo_clickable_card_view, createMarketIntent(context))
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun updateGuestViews(appWidgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager) {
        appWidgetIds.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.card_widget).also {
                // Reverse of the card case: the card block is hidden and the sign-in block shown,
                // in the same layout.
                it.setViewVisibility(R.id.hebeWidgetCard, View.GONE)
                it.setViewVisibility(R.id.signInView, View.VISIBLE)

                val image = ContextCompat.getDrawable(context, R.drawable.hebe_logo_card)
                it.setImageViewBitmap(R.id.leftHebeLogoImageView, image?.toBitmap())
                val title = SpannableBuilder(context.getString(R.string.CardWidgetBody))
                    .appendStyled(
                        context.getString(R.string.CardWidgetColoredTitle),
                        colorSpan(ContextCompat.getColor(context, R.color.pink))
                    )
                it.setTextViewText(R.id.topTextViewTextView, title)

                it.setTextViewText(R.id.signInViewButton, context.getString(R.string.SignInRegisterButton))
                it.setTextViewText(R.id.signInViewTitleTextView, context.getString(R.string.AppWidgetDescriptionTitle))

                it.setOnClickPendingIntent(R.id.signInViewTitleTextView, createMarketIntent(context))
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun createMarketIntent(context: Context): PendingIntent? {
        // Market.valueOf throws IllegalArgumentException unless the country code exactly matches a
        // Market constant name. link!! throws if no deep link is built. Neither is caught here.
        val market = Market.valueOf(appSessionConfig.marketDefaults.countryCode)
        val link = buildCardDeepLink(market, context)
        return createPendingIntent(context, link!!)
    }
}
