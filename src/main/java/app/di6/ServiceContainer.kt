/*
 * Wires the SDK's services into one container built from the Application. Most properties are read
 * through a delegate from toSingle or create, which is given either a factory object or a lambda
 * that builds the value from other members. Most factories receive the container itself as this,
 * so dependencies are reached through these properties rather than passed as separate constructor
 * arguments. The block after the delegated members exposes some of the same objects under second
 * names, through get() properties that forward to members above. It also builds a few
 * collaborators directly from those members: the connectivity checker, subscription manager,
 * user-status interval, chat styling and referral sender.
 */
package app.di6

import ai.priledex.domain.usecase.EnableNotificationsUseCase
import ai.priledex.domain.usecase.NotifyMessageReadUseCase
import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import app.device.InternetConnectionStatusChecker
import app.notification.GlobalNotificationNotifier
import app.referral.ReferralSender
import app.resources.ContextColorsProvider
import app.resources.ContextStringsProvider
import app.style.ViewStyler
import app.userstatus.UserStatusIntervalManager
import chat.style.DefaultChatStyleProvider
import subscriptions.SubscriptionManagerImpl
import data.ChatSession
import provider.ColorsProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import pl.normerix.app.R

/**
 * The Application is used only to build applicationContext through ApplicationContextFactory.
 */
class ServiceContainer constructor(application: Application) {

  /**
   * Read by internetConnectionStatusChecker, which wraps it directly, and by chatStyleProvider,
   * which uses it both inside a themed ContextThemeWrapper and bare.
   */
  val applicationContext: Context by toSingle(ApplicationContextFactory(application))
  val dispatchersProvider by create(DispatchersProviderFactory())
  val permissionsCheckerProvider by toSingle(PermissionsCheckerProviderFactory())
  /**
   * Factories given this receive the container while it is still being constructed. Kotlin assigns
   * these delegate fields top to bottom, so a factory that read another member in its own
   * constructor would find members declared below it not yet set up.
   */
  val permissionsChecker by create(PermissionsCheckerFactory(this))
  val webSocketStatusProvider by toSingle(WebSocketStatusProviderFactory(this))
  val webSocketConnectionStatusChecker by create(
      WebSocketConnectionStatusCheckerFactory(this)
  )
  val configurationFactoryProvider by toSingle(ConfigurationFactoryProviderFactory(this))
  val idGeneratorProvider by toSingle(IdGeneratorProviderFactory(this))
  val fileHelperProvider by toSingle(FileHelperProviderFactory())
  val apolloObjectsMapperProvider by toSingle(ApolloObjectsMapperProviderFactory(this))
  val systemDownloadManagerProvider by toSingle(SystemDownloadManagerProviderFactory())
  val chatItemsMapperProvider by toSingle(ChatItemsMapperProviderFactory())
  val configurationFactory by create(ConfigurationFactoryFactory(this))
  val idGenerator by create(IdGeneratorFactory())
  val fileHelper by create(FileHelperFactory(this))
  val chatProcessorProvider by toSingle(ChatProcessorProviderFactory(this))
  val systemDownloadManager by create(SystemDownloadManagerFactory(this))
  val alertDialogFactoryProvider by toSingle(AlertDialogFactoryProviderFactory(this))
  val configurationRepositoryProvider by toSingle(
      ConfigurationRepositoryProviderFactory(this)
  )
  val chatItemsMapper by create(ChatItemsMapperFactory(this))
  val publicModelsMapper by create(PublicModelsMapperFactory(this))
  val apolloObjectsMapper by create(ApolloObjectsMapperFactory(this))
  val layoutConfigurationRepositoryProvider by toSingle(
      LayoutConfigurationRepositoryProviderFactory()
  )
  val authenticationRepositoryProvider by toSingle(
      AuthenticationRepositoryProviderFactory()
  )
  val chatProcessor by create(ChatProcessorFactory(this))
  val chatProcessorMessagesHolder by create(ChatProcessorMessagesHolderFactory(this))
  val widgetConfigRepositoryProvider by toSingle(
      WidgetConfigRepositoryProviderFactory(this)
  )
  val apolloRequestFactoryProvider by toSingle(ApolloRequestFactoryProviderFactory(this))
  val fileRestServiceProvider by toSingle(FileRestServiceProviderFactory(this))
  val alertDialogFactory by create(AlertDialogFactoryFactory(this))
  /**
   * Builds a ColorsProvider from getColorsConfigurationUseCase, which is declared further down.
   * The lambda reads that member only when it runs, so it must not run before that member's
   * delegate exists. colorsProvider and, through it, viewStyler reach this same object.
   */
  val conversationRepositoryProvider by toSingle {
    ColorsProvider(getColorsConfigurationUseCase)
  }
  val chatStateProvider by toSingle(ChatStateProviderFactory(this))
  val networkUtilsProvider by toSingle(NetworkUtilsProviderFactory())
  val sessionProvider by toSingle(SessionProviderFactory(this))
  val notificationsProvider by toSingle(NotificationsProviderFactory(this))
  val webSocketProvider by toSingle(WebSocketProviderFactory(this))
  val configurationRepository by create(ConfigurationRepositoryFactory(this))
  val colorsConfigurationRepository by create(ColorsConfigurationRepositoryFactory(this))
  val stringsConfigurationRepository by create(StringsConfigurationRepositoryFactory(this))
  val layoutConfigurationRepository by create(LayoutConfigurationRepositoryFactory(this))
  /**
   * Builds a ChatSession from the download-file holder, the Apollo request factory, the Apollo
   * mapper and the dispatchers. Two of these, downloadFileUseCaseHolder and apolloRequestFactory,
   * are declared below, so the same ordering rule as for conversationRepositoryProvider applies.
   */
  val authenticationRepository by create {
    ChatSession(downloadFileUseCaseHolder, apolloRequestFactory, apolloObjectsMapper, dispatchersProvider)
  }
  val conversationRepository by create(ConversationRepositoryFactory(this))
  val credentialsRepository by create(CredentialsRepositoryFactory(this))
  val widgetConfigRepository by create(WidgetConfigRepositoryFactory(this))
  val okHttpProvider by toSingle(OkHttpProviderFactory())
  val sendContextUseCaseHolder by toSingle(SendContextUseCaseHolderFactory(this))
  val retrofitProvider by toSingle(RetrofitProviderFactory(this))
  val sendTextUseCaseHolder by toSingle(SendTextUseCaseHolderFactory(this))
  /**
   * Connect, read and write timeouts are each 60 seconds, six times OkHttp's 10-second default.
   * okHttpProvider is added as an application interceptor, and retrofitProvider is the
   * authenticator OkHttp consults when a response asks for credentials, such as a 401. Both are
   * declared above and must implement those OkHttp interfaces.
   */
  val httpClient by toSingle {
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(okHttpProvider)
        .authenticator(retrofitProvider)
        .build()
  }
  val sendInitialReferralUseCaseHolder by toSingle(
      SendInitialReferralUseCaseHolderFactory(this)
  )
  val graphqlClientProvider by toSingle(GraphqlClientProviderFactory(this))
  val apolloRequestFactory by create(ApolloRequestFactoryFactory())
  val fileRestService by create(FileRestServiceFactory(this))
  val sendButtonUseCaseHolder by toSingle(SendButtonUseCaseHolderFactory(this))
  val downloadFileUseCaseHolder by toSingle(DownloadFileUseCaseHolderFactory(this))
  val networkUtils by create(NetworkUtilsFactory())
  val sendReferralUseCase by create(SendReferralUseCaseFactory(this))
  val setConfigurationUseCase by create(SetConfigurationUseCaseFactory(this))
  val getColorsConfigurationUseCase by create(GetColorsConfigurationUseCaseFactory(this))
  val setColorsConfigurationUseCase by create(SetColorsConfigurationUseCaseFactory(this))
  val getStringsConfigurationUseCase by create(GetStringsConfigurationUseCaseFactory(this))
  val setStringsConfigurationUseCase by create(SetStringsConfigurationUseCaseFactory(this))
  val sendMetadataUseCase by create(SendMetadataUseCaseFactory(this))
  val sendContextUseCase by create(SendContextUseCaseFactory(this))
  val sendTextUseCase by create(SendTextUseCaseFactory(this))
  val subscribeToNewMessagesUseCase by create(SubscribeToNewMessagesUseCaseFactory(this))
  val sendInitialReferralUseCase by create(SendInitialReferralUseCaseFactory(this))
  val getConversationHistoryUseCase by create(GetConversationHistoryUseCaseFactory(this))
  val sendButtonUseCase by create(SendButtonUseCaseFactory(this))
  val downloadFileUseCase by create(DownloadFileUseCaseFactory(this))
  val checkDownloadDirectoryPermissionsUseCase by create(
      CheckDownloadDirectoryPermissionsUseCaseFactory(this)
  )
  val checkIfFileExistsUseCase by create(CheckIfFileExistsUseCaseFactory(this))
  val sendFileUseCase by create(SendFileUseCaseFactory(this))
  val createTempFileUseCase by create(CreateTempFileUseCaseFactory(this))
  val getFileNameUseCase by create(GetFileNameUseCaseFactory(this))
  val isAttachmentFileSizeCorrectUseCase by create(
      IsAttachmentFileSizeCorrectUseCaseFactory(this)
  )
  val getFileTypeUseCase by create(GetFileTypeUseCaseFactory(this))
  val getFileDimensionsUseCase by create(GetFileDimensionsUseCaseFactory(this))
  val removeFileUseCase by create(RemoveFileUseCaseFactory(this))
  /**
   * Built in a lambda rather than through a factory. notifyMessageReadUseCase below takes the same
   * two arguments in the same order.
   */
  val enableNotificationsUseCase by create {
    EnableNotificationsUseCase(widgetConfigRepositoryProvider, conversationRepository)
  }
  val disableNotificationsUseCase by create(DisableNotificationsUseCaseFactory(this))
  val setUserStatusUseCase by create(SetUserStatusUseCaseFactory(this))
  val notifyMessageDeliveredUseCase by create(NotifyMessageDeliveredUseCaseFactory(this))
  val notifyMessageReadUseCase by create {
    NotifyMessageReadUseCase(widgetConfigRepositoryProvider, conversationRepository)
  }
  val subscribeToInternetConnectionStatusChangesUseCase by create(
      SubscribeToInternetConnectionStatusChangesUseCaseFactory(this)
  )
  val subscribeToWebSocketConnectionStatusChangesUseCase by create(
      SubscribeToWebSocketConnectionStatusChangesUseCaseFactory(this)
  )
  val checkInternetConnectionStatusUseCase by create(
      CheckInternetConnectionStatusUseCaseFactory(this)
  )
  val clearSessionUseCase by create(ClearSessionUseCaseFactory(this))
  val updateMessagePreviewUseCase by create(UpdateMessagePreviewUseCaseFactory(this))
  val getWidgetConfigUseCase by create(GetWidgetConfigUseCaseFactory(this))
  val notifyInitializationErrorOccurredUseCase by create(
      NotifyInitializationErrorOccurredUseCaseFactory()
  )
  val startActiveUserStatusIntervalUseCase by create(
      StartActiveUserStatusIntervalUseCaseFactory(this)
  )
  val stopActiveUserStatusIntervalUseCase by create(
      StopActiveUserStatusIntervalUseCaseFactory(this)
  )
  val getLayoutConfigurationUseCase by create(GetLayoutConfigurationUseCaseFactory(this))
  val setLayoutConfigurationUseCase by create(SetLayoutConfigurationUseCaseFactory(this))

  /*
   * Members the SDK's other files read under these names (SdkFacade, the di6 providers, the chat
   * screen); each is one of the members above or is built from them.
   */
  val networkClient get() = widgetConfigRepositoryProvider
  /**
   * subscriptionManager receives this same property as its second argument, so connectivity checks
   * and subscriptions share whatever checker this delegate yields.
   */
  val internetConnectionStatusChecker by toSingle {
    InternetConnectionStatusChecker(applicationContext)
  }
  /**
   * Combines the conversation repository, the connectivity checker declared just above, the
   * dispatchers and widgetConfigRepositoryProvider. The lambda reads each of them only when it
   * runs.
   */
  val subscriptionManager by toSingle {
    SubscriptionManagerImpl(
        conversationRepository, internetConnectionStatusChecker, dispatchersProvider,
        widgetConfigRepositoryProvider
    )
  }
  /**
   * Receives the same widgetConfigRepositoryProvider and conversationRepository pair as the two
   * notification use cases, plus dispatchersProvider.
   */
  val userStatusIntervalManager by toSingle {
    UserStatusIntervalManager(widgetConfigRepositoryProvider, conversationRepository, dispatchersProvider)
  }
  /**
   * The only lambda-built member here that takes no dependencies.
   */
  val globalNotificationNotifier by toSingle { GlobalNotificationNotifier() }
  /**
   * Internal, so only code in this module can read it. Colours and strings come from different
   * contexts: the themed wrapper supplies colours, and the bare application context supplies
   * strings.
   */
  internal val chatStyleProvider by toSingle {
    // The chat's colours are the app theme's attributes: the application context carries no theme of its own.
    DefaultChatStyleProvider(ContextColorsProvider(ContextThemeWrapper(applicationContext, R.style.AppTheme)), ContextStringsProvider(applicationContext))
  }
  /**
   * Has no storage of its own: each read forwards to conversationRepositoryProvider and returns
   * what that delegate yields.
   */
  val colorsProvider get() = conversationRepositoryProvider
  /**
   * stringsProvider and imageLoader take PreferenceManagerProvider and ConnectionFactoryProvider
   * objects as factories, each given the container, in the same way as the factory-built members
   * above.
   */
  val stringsProvider by toSingle(PreferenceManagerProvider(this))
  val imageLoader by toSingle(ConnectionFactoryProvider(this))
  /**
   * Passes colorsProvider, and so the ColorsProvider built by conversationRepositoryProvider, to
   * ViewStyler.
   */
  val viewStyler by toSingle { ViewStyler(colorsProvider) }
  /**
   * ReferralSender gets both referral use cases and the .value of permissionsCheckerProvider
   * rather than the provider itself, so that value is read at the moment this lambda runs.
   */
  val setReferralActionHelper by toSingle {
    ReferralSender(sendInitialReferralUseCase, sendReferralUseCase, permissionsCheckerProvider.value)
  }
  /**
   * This and the next two lines are aliases: each get() re-reads the named member on every access
   * and adds no state of its own.
   */
  val requestPipeline get() = sendMetadataUseCase
  val sessionClearer get() = clearSessionUseCase
  val confirmDialogFactory get() = alertDialogFactory
}
