/*
 * Suspends until the purchase repository has finished refreshing, so callers can wait for it.
 */
package app.invitations

import app.billing.PurchaseRepository

suspend fun prefetchOfferings() {
    PurchaseRepository.refresh()
}
