package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val errorMapperDefinition: Scope.(ParametersHolder) -> app.errors.ErrorMapper = { parameters ->
  app.errors.ErrorMapper(
    backupHelper = get(clazz = backup.BackupHelper::class),
    prefs = get(clazz = app.account.AccountPrefs::class),
    cardNumberHasher = get(clazz = analytics.CardNumberHasher::class)
  )
}
