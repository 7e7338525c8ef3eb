/*
 * Sealed marker whose implementations are limited to this package, allowing exhaustive when
 * checks.
 */
package pl.normerix.app.data.entities

sealed interface TorveVexSection
