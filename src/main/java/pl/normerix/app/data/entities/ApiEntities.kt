/*
 * Shared constant naming a rating attribute key in API content payloads.
 */
package pl.normerix.app.data.entities

const val REFINEMENT_RATING_KEY = "c_trustmateAverageGrade"
