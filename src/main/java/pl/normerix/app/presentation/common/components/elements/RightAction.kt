/*
 * Shows one of several fixed arrangements of a description, title, subtitle and action button, all
 * held in one inflated layout. Each show method sets visibility, text and some margins on the
 * views it uses, and hides some of the others. Calls can be repeated in any order, but each one
 * writes only some views and some margin sides. Whatever an earlier call set and a later one does
 * not overwrite stays as it was. hasText reads back the text the title methods placed in titleTop
 * or titleBottom.
 */
package pl.normerix.app.presentation.common.components.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.extensions.hide
import app.ui.extensions.setBottomMargin
import app.ui.extensions.setLeftMargin
import app.ui.extensions.setRightMargin
import app.ui.extensions.setTopMargin
import app.ui.extensions.show
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutRightActionBinding
import spans.SpannableBuilder
import spans.TextStyles

/**
 * Uses the two-argument View constructor, the one LayoutInflater calls when the view is declared
 * in XML, so attributes from the layout file reach FrameLayout.
 */
class RightAction constructor( context: Context, attrs: AttributeSet? ) : FrameLayout( context, attrs ) {
    /**
     * Inflating with attachToParent true adds the layout's views as children of this FrameLayout,
     * so no addView call is needed. The binding is public, so callers can also reach the child
     * views directly.
     */
    val binding = LayoutRightActionBinding.inflate( LayoutInflater.from( context ), this, true )

    /**
     * Returns true when either title view holds non-empty text. titleTop is checked first and
     * titleBottom only if titleTop is null or empty. For example, titleTop "" and titleBottom "Go"
     * gives true, while both empty gives false. Only text is read, not visibility, so text left in
     * a view that a later call hid still counts.
     */
    fun hasText(): Boolean {
        val leadingText = binding.titleTop.text

        if ( leadingText.isNullOrEmpty() ) {
            val trailingText = binding.titleBottom.text

            if ( trailingText.isNullOrEmpty() ) return false
        }

        return true
    }

    /**
     * With a non-null highlight, passes the full text and the highlight to SpannableBuilder with a
     * colour style resolved from R.color.mainColor against the view's own context. With a null
     * highlight it sets the plain string.
     */
    private fun setHighlightedText( view: TextView, text: String, highlight: String? ) {
        view.text = if ( highlight != null ) {
            SpannableBuilder( text ).highlight( highlight, TextStyles.color( ContextCompat.getColor( view.context, R.color.mainColor ) ) )
        } else {
            text
        }
    }

    /**
     * Shows the optional description and the title, and hides subtitle, titleBottom and the
     * button. All margins here use padding_small. getDimensionPixelOffset truncates, so a 6dp
     * dimen at density 2.625 gives 15.75, which becomes 15 px.
     */
    fun showTitleAndSubtitle(titleText: String, titleHighlight: String?, description: String? ) {
        // A null description leaves titleText untouched rather than hidden. No method in this
        // class hides titleText, so text and visibility from an earlier call remain.
        if ( description != null ) {
            binding.titleText.apply {
                show()
                text = description

                setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            }
        }

        binding.titleTop.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )

            // The title gets its own top margin only when no description is set. With a
            // description, whatever top margin titleTop already had is kept.
            if ( description == null ) {
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            }

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
        }

        binding.subtitle.hide()
        binding.titleBottom.hide()
        binding.rightActionButton.hide()
    }

    /**
     * Same title handling as showTitleAndSubtitle, but it also shows the subtitle. It uses
     * padding_default for the outer top and bottom and padding_default_small between title and
     * subtitle.
     */
    fun showTitleWithSubtitle( titleText: String, titleHighlight: String?, description: String?, subtitleText: String, ) {
        if ( description != null ) {
            binding.titleText.apply {
                show()
                text = description

                setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            }
        }

        binding.titleTop.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )

            if ( description == null ) {
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            }

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default_small ) )
        }

        // The subtitle gets no top margin here, so its top margin is whatever an earlier call
        // left.
        binding.subtitle.apply {
            show()
            text = subtitleText

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
        }

        binding.titleBottom.hide()
        binding.rightActionButton.hide()
    }

    /**
     * Hides the title and shows the subtitle next to the button. titleText is not touched, so a
     * description shown earlier stays visible.
     */
    fun showSubtitleWithButton( subtitleText: String, buttonText: String, buttonAction: () -> Unit ) {
        binding.titleTop.hide()

        binding.subtitle.apply {
            show()
            text = subtitleText

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
        }

        binding.titleBottom.hide()

        binding.rightActionButton.apply {
            show()
            text = buttonText
            // setOnClickListener replaces any earlier listener. Methods that hide the button leave
            // the last listener attached.
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * Same as showSubtitleWithButton, with tighter vertical spacing and the subtitle's left margin
     * set to zero.
     */
    fun showSubtitleCompact(subtitleText: String, buttonText: String, buttonAction: () -> Unit ) {
        binding.titleTop.hide()

        binding.subtitle.apply {
            show()
            text = subtitleText

            // A zero left margin puts the subtitle flush against the start of its parent's content
            // area.
            setLeftMargin( 0 )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
        }

        binding.titleBottom.hide()

        binding.rightActionButton.apply {
            show()
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * Shows the optional description and the title with the button, and hides the subtitle and
     * titleBottom. The title's right margin is padding_default, as in every other method that
     * shows the button.
     */
    fun showTitleWithButton( titleText: String, titleHighlight: String?, description: String?, buttonText: String, buttonAction: () -> Unit ) {
        if ( description != null ) {
            binding.titleText.apply {
                show()
                text = description

                setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            }
        }

        binding.titleTop.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )

            if ( description == null ) {
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            }

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
        }

        binding.subtitle.hide()
        binding.titleBottom.hide()

        binding.rightActionButton.apply {
            show()
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * Puts the subtitle first and the title below it in titleBottom, not titleTop. This is the
     * only method that shows titleBottom, and so the only one whose title hasText finds through
     * its second check. titleText is not touched here.
     */
    fun showTitleSubtitleButton(titleText: String, titleHighlight: String?, subtitleText: String, buttonText: String, buttonAction: () -> Unit ) {
        binding.titleTop.hide()

        binding.subtitle.apply {
            show()
            text = subtitleText

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default_small ) )
        }

        // titleBottom gets no top margin. The spacing between the two views comes from the
        // subtitle's padding_default_small bottom margin.
        binding.titleBottom.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
        }

        binding.rightActionButton.apply {
            show()
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * Shows all parts: optional description, highlighted title, subtitle and button. Spacing
     * matches showTitleWithSubtitle, except that the right margins widen to padding_default to
     * leave room for the button.
     */
    fun showFullContent(titleText: String, titleHighlight: String?, description: String?, subtitleText: String, buttonText: String, buttonAction: () -> Unit ) {
        if ( description != null ) {
            binding.titleText.apply {
                show()
                text = description

                setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            }
        }

        binding.titleTop.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )

            if ( description == null ) {
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            }

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default_small ) )
        }

        binding.subtitle.apply {
            show()
            text = subtitleText

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
        }

        binding.titleBottom.hide()

        binding.rightActionButton.apply {
            show()
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * Like showFullContent, but the nullable subtitle argument fills titleText and subtitleText
     * fills the subtitle view. Here titleText gets a bottom margin instead of a top margin.
     */
    fun showFullContentAlt(titleText: String, titleHighlight: String?, subtitleText: String, buttonText: String, subtitle: String?, buttonAction: () -> Unit ) {
        if ( subtitle != null ) {
            binding.titleText.apply {
                show()
                text = subtitle

                setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
                setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
                // titleText's top margin is not set here, so it keeps the value from any earlier
                // call. The title still adds its own top margin only when subtitle is null.
                setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default_small ) )
            }
        }

        binding.titleTop.apply {
            show()
            setHighlightedText( this, titleText, titleHighlight )

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )

            // Mirrors the description check in the other methods, keyed on the subtitle argument
            // here.
            if ( subtitle == null ) {
                setTopMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            }

            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default_small ) )
        }

        binding.subtitle.apply {
            show()
            text = subtitleText

            setLeftMargin( resources.getDimensionPixelOffset( R.dimen.padding_small ) )
            setRightMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
            setBottomMargin( resources.getDimensionPixelOffset( R.dimen.padding_default ) )
        }

        binding.titleBottom.hide()

        binding.rightActionButton.apply {
            show()
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }
}
