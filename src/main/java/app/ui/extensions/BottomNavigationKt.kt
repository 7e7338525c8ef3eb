package app.ui.extensions

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each bottom tab its own back stack: one NavHostFragment per graph in [navGraphIds], kept in
 * [containerId] and attached while its tab (the menu item whose id is the graph's id) is selected.
 * Reselecting a tab pops it to its start. The intent's deep link is offered to every graph; the
 * tab whose graph takes it is selected. The LiveData holds the selected tab's controller.
 */
fun BottomNavigationView.setupWithNavigation(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
): LiveData<NavController> {
    val selectedController = MutableLiveData<NavController>()
    val hosts = mutableMapOf<Int, NavHostFragment>()
    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = host.navController.graph.id
        hosts[graphId] = host
        if (host.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }

    fun show(itemId: Int) {
        val selected = hosts[itemId] ?: return
        val transaction = fragmentManager.beginTransaction()
        hosts.values.filter { it != selected }.forEach { transaction.detach(it) }
        transaction.attach(selected).setPrimaryNavigationFragment(selected).commitNow()
        selectedController.value = selected.navController
    }

    show(selectedItemId)
    setOnItemSelectedListener { item ->
        show(item.itemId)
        hosts.containsKey(item.itemId)
    }
    setOnItemReselectedListener { item ->
        hosts[item.itemId]?.navController?.let { it.popBackStack(it.graph.startDestinationId, false) }
    }
    return selectedController
}
