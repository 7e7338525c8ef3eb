/*
 * Writes the theme's dayNightMode int to AppStorage only when the returned Single is subscribed,
 * then emits that same theme; write failures surface as errors.
 */
package app.theme2

import app.account.AppStorage
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.AppDesignTheme

class DesignThemeSaver(private val appStorage: AppStorage) {

    fun saveTheme(newTheme: AppDesignTheme): Single<AppDesignTheme> = Single
        .fromCallable { storeTheme(newTheme) }

    private fun storeTheme(newTheme: AppDesignTheme): AppDesignTheme {
        appStorage.appDesignTheme = newTheme.dayNightMode
        return newTheme
    }

}
