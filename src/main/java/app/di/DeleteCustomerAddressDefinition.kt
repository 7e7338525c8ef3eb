package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val deleteCustomerAddressDefinition: Scope.(ParametersHolder) -> address.DeleteCustomerAddress = { parameters ->
  address.DeleteCustomerAddress(
    get(clazz = app.customer2.CustomerSynchronizer::class),
    authTokenManager = get(clazz = app.auth3.AuthTokenManager::class),
    api = get(clazz = api2.ApiService::class)
  )
}
