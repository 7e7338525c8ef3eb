package app.review

import android.app.Activity
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import d7.b_2
import d7.c_2
import preferences.PreferenceDelegates

class ReviewPrompt(prefs: SharedPreferences, private val reviewManager: c_2) {

  /**
   * Defaults to 0, which never equals VERSION, so a fresh install is prompted.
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
    reviewManager.b()
        .addOnCompleteListener { request: Task<b_2> -> launchReviewFlow(activity, request) }
  }

  private fun launchReviewFlow(activity: Activity, request: Task<b_2>) {
    // When this check fails nothing is stored, so the next requestReview call asks again.
    if (request.r()) {
      val reviewInfo = request.n()
      launchReview(activity, reviewInfo)
    }
  }

  private fun launchReview(activity: Activity, reviewInfo: b_2) {
    reviewManager.a(activity, reviewInfo)
        .addOnCompleteListener { task: Task<Void?> -> onReviewLaunched(task) }
  }

  /**
   * Stores VERSION whatever the task's outcome, so this version is never prompted again.
   */
  private fun onReviewLaunched(task: Task<Void?>) {
    markReviewed()
  }

  private fun markReviewed() {
    reviewedVersionCode = VERSION
  }

  private fun shouldRequestReview(): Boolean {
    return reviewedVersionCode != VERSION
  }

  companion object {

    // Version code stored once the review flow has completed for it.
    private const val VERSION = 8247
  }
}
