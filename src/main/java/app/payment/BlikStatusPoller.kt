package app.payment

import Lb.a_2
import api2.ApiService
import java.util.concurrent.TimeUnit
import kb.l_2
import kb.q_2
import pl.normerix.app.data.entities.ApiBlikPaymentStatus
import pl.normerix.app.data.entities.ApiOrder
import pl.normerix.app.data.entities.PaymentInstrumentType

class BlikStatusPoller(
    private val hebeApi: ApiService
) {
    // Re-reads the order on a 3-second tick while fewer than 40 ticks have passed;
    // a failed request counts as still pending.
    fun pollBlikStatus(orderNumber: String): q_2<ApiBlikPaymentStatus> {
        // At most 40 reads, 3 seconds apart. That is about 120 seconds of polling before giving
        // up.
        return l_2.V(3, TimeUnit.SECONDS)
            .u0 { tick -> tick < 40 }
            .q0 {
                hebeApi.getBlikPaymentStatus(orderNumber)
                    .v { it.extractBlikStatus() }
                    .A(ApiBlikPaymentStatus.PENDING)
            }
            .t0 { status -> status != ApiBlikPaymentStatus.PENDING }
            .X()
            .H(a_2.b())
    }

    /**
     * Reads only the first instrument whose method id equals the PAY_U id. It throws
     * NullPointerException when there is no such instrument, or when its BLIK result or status is
     * null.
     */
    private fun ApiOrder.extractBlikStatus(): ApiBlikPaymentStatus {
        return paymentInstruments
            .firstOrNull { it.paymentMethod == PaymentInstrumentType.PAY_U.id }
            ?.blikPaymentStatusResult
            ?.status!!
    }
}
