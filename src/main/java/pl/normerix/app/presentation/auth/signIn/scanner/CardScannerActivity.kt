/*
 * Hosts the card scanner's navigation graph. launch starts it for a result from a fragment, so the
 * scanned number comes back to that fragment's onActivityResult.
 */
package pl.normerix.app.presentation.auth.signIn.scanner

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import pl.normerix.app.R

class CardScannerActivity : AppCompatActivity(2131492892) {

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(this, R.id.nav_host_fragment)
        // Up navigation pops the nav host's back stack, and navigateUp returns false when nothing
        // is left to pop.
        return navController.navigateUp()
    }

    companion object {
        fun launch(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), CardScannerActivity::class.java),
                CardScannerFragment.REQUEST_CODE_CARD_SCANNER,
            )
            // Runs on the calling activity right after the start, so the scanner slides in from
            // the bottom.
            fragment.requireActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_still)
        }
    }
}
