/*
 * Builds a WidgetConfigHolder from the container's widgetConfigRepository, which is read again
 * each time the container invokes this factory.
 */
package app.di6

import app.session.core.WidgetConfigHolder

internal class GetWidgetConfigUseCaseFactory(private val owner: ServiceContainer) : Function0<WidgetConfigHolder> {
  /**
   * A new WidgetConfigHolder per read.
   */
  override fun invoke(): WidgetConfigHolder = WidgetConfigHolder(owner.widgetConfigRepository)
}
