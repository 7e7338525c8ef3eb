package pl.normerix.app.presentation.product.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.LayoutReviewEmptyStateBinding

/** Empty state shown when there are no reviews for the product. */
class EmptyReviewState(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
  /**
   * Attaches the inflated layout to this FrameLayout. The binding is public so the fragment can
   * reach inner views such as the button.
   */
  val binding = LayoutReviewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
}
