package app.referral

/** Sends the referral the chat was opened with; [ReferralSender] is the implementation. */
interface SetReferralActionHelper
