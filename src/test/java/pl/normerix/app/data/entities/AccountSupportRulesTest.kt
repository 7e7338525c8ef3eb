/*
 * Checks three mappings from API entities to app models: the FAQ folder tree into main categories
 * with their articles, FAQ search hits into articles, and offline receipts per market. Each test
 * builds the API objects by hand and compares the mapped result with the expected models.
 */
package pl.normerix.app.data.entities

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.market.Market

/** The rules the help centre and the receipts rest on: what is shown and what is left out. */
class AccountSupportRulesTest {

    /**
     * Builds an ApiFaqFolder with its last constructor argument null, so each case states only the
     * folders and contents it needs.
     */
    private fun folder(id: String?, name: String?, folders: List<ApiFaqFolder>? = null, contents: List<ApiFaqContent>? = null) =
        ApiFaqFolder(id, name, folders, contents, null)

    @Test
    fun `help centre keeps only named folders with content, and only whole articles`() {
        // Of the three main folders, m2 is dropped for its empty name and m3 for having no
        // sub-folders. Inside m1, c2 goes for its empty content and article a2 for its blank body,
        // so one folder, one category and one article remain.
        val root = folder("faq", "Help", listOf(
            folder("m1", "Orders", listOf(
                folder("c1", "Delivery", contents = listOf(ApiFaqContent("a1", "When?", "Soon"), ApiFaqContent("a2", "Blank", " "))),
                folder("c2", "Empty", contents = emptyList()),
            )),
            folder("m2", "", listOf(folder("c3", "Hidden", contents = listOf(ApiFaqContent("a3", "x", "y"))))),
            folder("m3", "No sub-folders", contents = listOf(ApiFaqContent("a4", "x", "y"))),
        ))

        val main = root.toFaqMainCategories()

        assertEquals(listOf("m1"), main.map { it.id })
        assertEquals(listOf("c1"), main[0].categories.map { it.id })
        // The kept article carries the id of the category it sits in, c1.
        assertEquals(listOf(FaqArticle("a1", "When?", "Soon", "c1")), main[0].categories[0].articles)
    }

    @Test
    fun `search results leave out hits with a missing field`() {
        // Hit a2 has a null title, so only a1 is mapped; search hits carry no category, hence the
        // null.
        val response = ApiFaqSearchResponse(0, 2, 2, listOf(ApiFaqSearchHit("a1", "Returns", "30 days"), ApiFaqSearchHit("a2", null, "x")))

        assertEquals(listOf(FaqArticle("a1", "Returns", "30 days", null)), response.toFaqArticles())
    }

    @Test
    fun `receipts are the market's own, with amounts read as numbers and unknown products left out`() {
        val date = LocalDateTime.of(2026, 11, 2, 12, 30)
        // Amounts come as strings with a decimal comma: "12,50" becomes 12.5 and the total "15,50"
        // becomes 15.5. The quantity 2.0 becomes 2, and the item with a null product id is
        // dropped.
        val cz = ApiTorveVex(ApiCurrency.CZK, date, listOf(ApiTorveVexItem("12,50", "p-1", 2.0), ApiTorveVexItem("3", null, 1.0)), "15,50")
        val value = ApiRecentOfflineTransactionsValue(pl = null, cz = listOf(cz), sk = null)

        assertEquals(listOf(TorveVex(date, 15.5, ApiCurrency.CZK, listOf(TorveVexItem("p-1", 2, 12.5)))), value.toOfflineTransactions(Market.CZ))
        // The PL list is null, so asking for that market yields an empty list, not another
        // market's receipts.
        assertEquals(emptyList<TorveVex>(), value.toOfflineTransactions(Market.PL))
    }
}
