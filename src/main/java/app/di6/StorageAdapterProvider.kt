/*
 * Returns a fresh StorageAdapter built from the container's idGeneratorProvider on every invoke.
 */
package app.di6

import app.chat.conversation.StorageAdapter

internal class StorageAdapterProvider(private val owner: ServiceContainer) : Function0<StorageAdapter> {
  override fun invoke(): StorageAdapter = StorageAdapter(owner.idGeneratorProvider)
}
