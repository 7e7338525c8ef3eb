package app.session.core

/** The use case that sends the referral the chat was first opened with; ReferralSender only holds it. */
class SendInitialReferralUseCase
