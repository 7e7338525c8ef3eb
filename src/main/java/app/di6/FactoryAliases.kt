package app.di6

// Factories the container names that stand in this package under the names of the di6 providers.

internal typealias ColorsConfigurationRepositoryFactory = RemoteSourceProvider
internal typealias StringsConfigurationRepositoryFactory = StorageAdapterProvider
internal typealias NotifyMessageDeliveredUseCaseFactory = ItemRepositoryProvider
internal typealias SendReferralUseCaseFactory = UserRepositoryProvider
internal typealias SendMetadataUseCaseFactory = RequestPipelineProvider
internal typealias DownloadFileUseCaseFactory = ResourceHolderProvider
internal typealias GraphqlClientProviderFactory = ApiClientProvider
