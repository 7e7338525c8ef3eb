package app.theme2

import app.account.AppStorage
import kb.q_2
import pl.normerix.app.data.entities.AppDesignTheme

internal class DesignThemeSaver(private val appStorage: AppStorage) {

    fun saveTheme(newTheme: AppDesignTheme): q_2<AppDesignTheme> = q_2
        .s { storeTheme(newTheme) }

    /**
     * Stores only dayNightMode and returns the same theme to the caller.
     */
    private fun storeTheme(newTheme: AppDesignTheme): AppDesignTheme {
        appStorage.setAppDesignTheme(newTheme.dayNightMode)
        return newTheme
    }

}
