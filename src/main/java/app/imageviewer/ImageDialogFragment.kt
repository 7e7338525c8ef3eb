/*
 * Shows one image, taken from the "EXTRA_IMAGE_URL" argument, in a dialog with no title that fills
 * the screen and closes on a tap anywhere on its root view. onCreateView inflates the layout,
 * checks that the image and progress views exist and stores the binding. onViewCreated then loads
 * the URL and attaches the close listener, and onDestroyView clears the binding. So binding is
 * only non-null between onCreateView and onDestroyView.
 */
package app.imageviewer

import pl.normerix.app.R

import ai.priledex.obfs.binding.FragmentBinding
import ai.priledex.ui.view.ImageWithLoadingView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import theme.ThemeColors

class ImageDialogFragment : DialogFragment() {
  
  /**
   * Read once, on first access. It is null when there are no arguments or no such key, and then no
   * image is loaded.
   */
  private val imageUrl by lazy { arguments?.getString("EXTRA_IMAGE_URL") }
  private var binding: FragmentBinding? = null

  private fun bindCloseListener() {
    binding!!.root.setOnClickListener { dismiss() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NO_TITLE, R.style.ImageDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.image_dialog, container, false)
    val image = ViewBindings.findChildViewById<ImageWithLoadingView>(root, R.id.image)
      ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.image)}")
    ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress)
      ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress)}")
    binding = FragmentBinding(root as ConstraintLayout, image)
    return binding!!.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()

    // Runs once the dialog is started, so that its window takes the whole screen instead of
    // wrapping its content.
    dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val tintColor = ThemeColors.resolveColor(requireContext(), R.attr.tintColor)
    imageUrl?.let {
      binding!!.image.apply {
        loadImage(it)
        setLoadingViewColorTint(tintColor)
      }
    }
    bindCloseListener()
  }

  companion object {
    const val DEFAULT_STYLE = STYLE_NORMAL
  }
}
