/*
 * Stateless singleton that serves as one of the TorveVexSection cases.
 */
package pl.normerix.app.data.entities

object OfflineTransactionsHeader : TorveVexSection
