/*
 * Checks that DeepLinkParametersMapper.paramsToRefinements turns a raw query string into typed
 * search refinements, which each test picks out by class and compares value by value.
 */
package pl.normerix.app.presentation.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinement
import pl.normerix.app.data.entities.SortSearchRefinement

/** A shop link's query turns into the refinements the product list opens with. */
class DeepLinkParametersMapperTest {

    private val mapper = DeepLinkParametersMapper()

    @Test
    fun shopLinkParametersBecomeRefinements() {
        // The prefn1/prefv1 pair should give one selected brand value, and pmin=10 with pmax=20
        // should join into the single price value (10..20).
        val refinements = mapper.paramsToRefinements("prefn1=brand&prefv1=Acme&pmin=10&pmax=20&srule=top")

        val brand = refinements.filterIsInstance<BrandSearchRefinement>().single()
        assertEquals("Acme", brand.values.single().value)
        assertEquals(true, brand.values.single().isSelected)
        val price = refinements.filterIsInstance<PriceSearchRefinement>().single()
        assertEquals("(10..20)", price.values.single().value)
        assertEquals("top", refinements.filterIsInstance<SortSearchRefinement>().single().attributeId)
    }

    @Test
    fun sortWinsOverPmidAndUnpairedKeysAreDropped() {
        // Only the sort from srule remains: pmid gives nothing beside it, and lonely, a key with
        // no value, is dropped.
        val refinements = mapper.paramsToRefinements("pmid=summer&srule=new&lonely")

        assertEquals(listOf("new"), refinements.map { it.attributeId })
    }
}
