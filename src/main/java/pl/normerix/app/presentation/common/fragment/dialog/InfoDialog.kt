package pl.normerix.app.presentation.common.fragment.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import pl.normerix.app.R

/**
 * A plain information dialog: the "title" and "message" navigation arguments and a button that
 * closes it.
 */
class InfoDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_info

    override fun isDialogCancelable(): Boolean = true

    override fun setUpView(context: Context, view: View) {
        view.findViewById<TextView>(R.id.titleView).text = requireArguments().getString("title")
        view.findViewById<TextView>(R.id.messageView).text = requireArguments().getString("message")
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }
}
