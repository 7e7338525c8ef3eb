/*
 * Lets a RequiredConsentsInitialEvent from InitialRequiredConsentsViewModel be delivered through a
 * function type. Each call forwards the event to handleRequiredConsentsEvent on the bound
 * HomeFragment, whose owner class, name and JVM signature the superclass records.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.dashboard.home.consents.InitialRequiredConsentsViewModel

internal class HandleRequiredConsentsEventFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleRequiredConsentsEvent", "handleRequiredConsentsEvent(Lpl/normerix/app/presentation/dashboard/home/consents/InitialRequiredConsentsViewModel${'$'}RequiredConsentsInitialEvent;)V", 0),
    (InitialRequiredConsentsViewModel.RequiredConsentsInitialEvent) -> Unit {
    override fun invoke(p0: InitialRequiredConsentsViewModel.RequiredConsentsInitialEvent) = (receiver as HomeFragment).handleRequiredConsentsEvent(p0)
}
