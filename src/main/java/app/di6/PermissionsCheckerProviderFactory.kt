package app.di6

import app.flow.RestartableScope
import kotlinx.coroutines.CoroutineScope

internal class PermissionsCheckerProviderFactory() : Function0<Lazy<CoroutineScope>> {
  /**
   * The SDK's own coroutine scope (SdkFacade reads it as permissionsCheckerProvider.value), made on first use.
   */
  override fun invoke(): Lazy<CoroutineScope> = lazy { RestartableScope() }
}
