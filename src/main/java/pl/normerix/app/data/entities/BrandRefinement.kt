/*
 * Declares no members, so implementing types share only this marker type.
 */
package pl.normerix.app.data.entities

interface BrandRefinement
