package app.di6

import app.dialogs.ConfirmDialogFactory

internal class AlertDialogFactoryProviderFactory(private val owner: ServiceContainer) : Function0<() -> ConfirmDialogFactory> {
  /**
   * Gives a new confirm dialog factory on each call (the container's alertDialogFactory).
   */
  override fun invoke(): () -> ConfirmDialogFactory = { owner.alertDialogFactory }
}
