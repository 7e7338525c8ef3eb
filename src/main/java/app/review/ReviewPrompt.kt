/*
 * Asks the user for an in-app review once per VERSION value. It compares the stored code with
 * VERSION, requests ReviewInfo, and launches the flow only if that request succeeded. Once the
 * launch task completes, the stored code becomes VERSION and later calls return early.
 */
package app.review

import android.app.Activity
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.preferences.PreferenceDelegates

class ReviewPrompt(prefs: SharedPreferences, private val reviewManager: ReviewManager) {

  /**
   * Persisted under "reviewed_version_code" with default 0, so a fresh install differs from
   * VERSION and gets asked.
   */
  private var reviewedVersionCode: Int by PreferenceDelegates.intPreference(
      prefs,
      "reviewed_version_code",
      0,
      { getInt(it, 0) },
      SharedPreferences.Editor::putInt
  )

  fun requestReview(activity: Activity) {
    if (!shouldRequestReview()) {
      return
    }
    reviewManager.requestReviewFlow()
        .addOnCompleteListener { request: Task<ReviewInfo> -> launchReviewFlow(activity, request) }
  }

  private fun launchReviewFlow(activity: Activity, request: Task<ReviewInfo>) {
    // A failed request stores nothing, so the next requestReview tries again.
    if (request.isSuccessful) {
      val reviewInfo = request.result
      launchReview(activity, reviewInfo)
    }
  }

  private fun launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    reviewManager.launchReviewFlow(activity, reviewInfo)
        .addOnCompleteListener { task: Task<Void?> -> onReviewLaunched(task) }
  }

  /**
   * The task's outcome is not inspected, so a failed launch is still recorded as reviewed.
   */
  private fun onReviewLaunched(task: Task<Void?>) {
    markReviewed()
  }

  private fun markReviewed() {
    reviewedVersionCode = VERSION
  }

  private fun shouldRequestReview(): Boolean {
    // With stored 0 this returns true. After a completed launch the stored value is 8247, so it
    // returns false.
    return reviewedVersionCode != VERSION
  }

  companion object {

    // Version code stored once the review flow has completed for it.
    private const val VERSION = 8247
  }
}
