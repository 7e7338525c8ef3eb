/*
 * Stateless singleton used as a CartContent entry; it has no fields, so there is only one shared
 * instance.
 */
package pl.normerix.app.data.entities

object AddCartCouponFooter : CartContent
