/*
 * Holds one SubscriptionManager through a public property and adds no logic.
 */
package app.session.core

import app.result.SubscriptionManager

class SubscriptionHolder(val subscriptionManager: SubscriptionManager)
