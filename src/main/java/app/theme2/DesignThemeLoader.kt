package app.theme2

import app.account.AppStorage
import kb.q_2
import pl.normerix.app.data.entities.AppDesignTheme

internal class DesignThemeLoader(private val appStorage: AppStorage) {

    /**
     * Reads the stored mode int through mapFromInt; AppDesignTheme.SYSTEM is handed to A.
     */
    fun loadTheme(): q_2<AppDesignTheme> = q_2
        .s { appStorage.getAppDesignTheme() }
        .v(::mapToTheme)
        .A(AppDesignTheme.SYSTEM)

    private fun mapToTheme(nightMode: Int): AppDesignTheme = AppDesignTheme.mapFromInt(nightMode)

}
