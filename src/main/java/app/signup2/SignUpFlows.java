/*
 * Sorts SignUpFlow constants into two disjoint sets, tested by identity comparison against fixed
 * enum values.
 */
package app.signup2;

import org.jetbrains.annotations.NotNull;

import pl.normerix.app.data.entities.SignUpFlow;

public abstract class SignUpFlows {

    /**
     * True for exactly four constants. Any other constant gives false, and so does a null
     * argument, since == never dereferences it.
     */
    public static final boolean isPhoneFlow(@NotNull SignUpFlow signUpFlow) {
        return signUpFlow == SignUpFlow.NO_CARD_NO_EMAIL_PHONE
                || signUpFlow == SignUpFlow.CARD_NO_EMAIL_PHONE
                || signUpFlow == SignUpFlow.NO_CARD_EMAIL_PHONE
                || signUpFlow == SignUpFlow.CARD_EMAIL_PHONE;
    }

    /**
     * Neither of its two constants is in the phone set, so no flow makes both methods true.
     */
    public static final boolean isEmailWithoutPhone(@NotNull SignUpFlow signUpFlow) {
        return signUpFlow == SignUpFlow.NO_CARD_EMAIL_NO_PHONE
                || signUpFlow == SignUpFlow.CARD_EMAIL_NO_PHONE;
    }

}
