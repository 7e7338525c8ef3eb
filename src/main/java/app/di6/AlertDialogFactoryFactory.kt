package app.di6

import app.dialogs.ConfirmDialogFactory

internal class AlertDialogFactoryFactory(private val owner: ServiceContainer) : Function0<ConfirmDialogFactory> {
  /**
   * A new factory of the chat's confirm dialogs per read, with the chat's strings.
   */
  override fun invoke(): ConfirmDialogFactory = ConfirmDialogFactory(owner.stringsProvider)
}
