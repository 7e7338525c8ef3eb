/*
 * Defines one string constant that tracking code can use as a target value.
 */
package pl.normerix.app.data.entities.tracking

const val TRACKING_SEE_MORE_TARGET_VALUE = "see_more"
