/*
 * Reads the stored night-mode int only when subscribed and maps it to AppDesignTheme; any read or
 * mapping error yields AppDesignTheme.SYSTEM.
 */
package app.theme2

import app.account.AppStorage
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.AppDesignTheme

class DesignThemeLoader(private val appStorage: AppStorage) {

    fun loadTheme(): Single<AppDesignTheme> = Single
        .fromCallable { appStorage.appDesignTheme }
        .map(::mapToTheme)
        .onErrorReturnItem(AppDesignTheme.SYSTEM)

    private fun mapToTheme(nightMode: Int): AppDesignTheme = AppDesignTheme.mapFromInt(nightMode)

}
