package app.di6

/*
 * What four container members hold that nothing in the project reads (networkUtilsProvider,
 * networkUtils, systemDownloadManagerProvider, authenticationRepositoryProvider): no caller shows a
 * member of theirs, so each holds nothing but its name.
 */

/** The container's networkUtils (a new one per read) and networkUtilsProvider (one). */
class NetworkUtils

/** The container's systemDownloadManagerProvider; the download manager itself is systemDownloadManager. */
class SystemDownloadManagerProvider

/** The container's authenticationRepositoryProvider; the authentication repository itself is authenticationRepository. */
class AuthenticationRepositoryProvider
