/*
 * An empty fragment with no behaviour beyond the base Fragment.
 */
package pl.normerix.app.presentation.dashboard.zenvara.design

import androidx.fragment.app.Fragment

class DesignFragment : Fragment()
