/*
 * Shows a home-screen status line. setVipStatus makes this view visible, hides the regular label
 * and shows statusText with the VIP status text followed by a star image span. Taps on the whole
 * view go to the given callback.
 */
package pl.normerix.app.presentation.common.components.snowflakes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutZenvaRaHomeStatusBinding
import spans.SpannableBuilder
import spans.TextStyles

class ZenvaRaHomeStatus(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val binding: LayoutZenvaRaHomeStatusBinding =
        LayoutZenvaRaHomeStatusBinding.inflate(LayoutInflater.from(context), this)

    private val icons = arrayOf(
        TextStyles.image(
            context, R.drawable.ic_star
        )
    )

    private fun setVipStatus(status: () -> Unit) {
        show()

        val starStatus = SpannableBuilder()
            .append(context.getString(R.string.snowflakes_home_vip_star_status))
            .appendStyled(
                context.getString(R.string.snowflakes_home_vip_tap_to_see),
                TextStyles.image(context, R.drawable.ic_star)
            )

        binding.regularLabel.hide()
        binding.statusText.show()
        binding.statusText.setText(starStatus)

        // setOnClickListener replaces any earlier listener, so only the callback from the latest
        // call runs.
        setOnClickListener {
            status()
        }
    }

}
