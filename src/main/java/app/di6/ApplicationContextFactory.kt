package app.di6

import android.app.Application
import android.content.Context

internal class ApplicationContextFactory(private val application: Application) : Function0<Context> {
  /**
   * The container's context is the application the SDK was initialised with.
   */
  override fun invoke(): Context = application
}
