/*
 * Stateless singleton CartContent entry with no data, so every reference is the same instance.
 */
package pl.normerix.app.data.entities

object AddCartCouponHeader : CartContent
