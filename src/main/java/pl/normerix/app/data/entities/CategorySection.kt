/*
 * Declares an empty marker interface, so implementers share only the type.
 */
package pl.normerix.app.data.entities

interface CategorySection
