/*
 * Builds a single list of tutorial steps, with the tutorial flow chosen by one feature flag in the
 * session config, and shows it in the features list after a short toast. The session config comes
 * lazily from the DI scope. Each tutorial's steps are flattened in order into one untyped list
 * that the adapter renders.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.appFeatures

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.ext.getScope
import app.ui.extensions.showToast
import app.viewbinding.viewBinding
import features.MainAppFeaturesAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.getTutorialFlow
import pl.normerix.app.databinding.FragmentMainAppFeaturesBinding

class MainAppFeaturesFragment : Fragment(R.layout.fragment_main_app_features) {

    private val binding by viewBinding(FragmentMainAppFeaturesBinding::bind)
    private val adapter: MainAppFeaturesAdapter = MainAppFeaturesAdapter()

    /**
     * Resolved on first access, which is the first loadTutorialSteps call during onViewCreated, so
     * the fragment must be attached to its scope by then.
     */
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(AppSessionConfig::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showIntroAndLoadSteps()
    }

    private fun showIntroAndLoadSteps() {
        showToast(getString(R.string.app_features))
        loadTutorialSteps()
    }

    private fun loadTutorialSteps() {
        val tutorials = getTutorialFlow(
            sessionConfig.featureFlags.isMainPageHebeCardEnabled
        )
        val items: MutableList<Any> = mutableListOf()
        // Steps are appended tutorial by tutorial, keeping their order. For example, tutorials
        // with 2 and 3 steps give a list of 5 items. An empty flow leaves the list empty.
        tutorials.forEach { items.addAll(it.steps) }
        adapter.setItems(items)
        binding.featuresList.adapter = adapter
    }
}
