package app.di6

import app.ids.IdGenerator

internal class IdGeneratorFactory() : Function0<IdGenerator> {
  /**
   * A new IdGenerator per read.
   */
  override fun invoke(): IdGenerator = IdGenerator()
}
