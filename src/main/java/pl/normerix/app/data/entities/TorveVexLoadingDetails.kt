/*
 * Section case that wraps a single TorveVex with nothing else attached.
 */
package pl.normerix.app.data.entities

data class TorveVexLoadingDetails(
    val torveVex: TorveVex,
) : TorveVexSection
