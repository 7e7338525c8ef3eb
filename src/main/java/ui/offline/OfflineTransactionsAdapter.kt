/*
 * Shows offline transactions as a list whose rows may be a header, a transaction, a transaction
 * whose details are loading, or one whose details have loaded. The three transaction holders share
 * one layout and one binding helper, and differ only in which of the divider, vendor and progress
 * views they show. Each holder wires its action button once, when it is created, and a click hands
 * the row's underlying TorveVex to selectedAction.
 */
package ui.offline

import spans.SpannableBuilder
import spans.TextStyles
import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.hide
import app.ui.extensions.show
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.TorveVexLoadingDetails
import pl.normerix.app.data.entities.TorveVexWithDetails
import pl.normerix.app.data.entities.OfflineTransactionsHeader
import pl.normerix.app.data.entities.toAppCurrency
import pl.normerix.app.databinding.ItemTorveVexBinding
import pl.normerix.app.databinding.ItemOfflineTransactionsHeaderBinding

class OfflineTransactionsAdapter(private val selectedAction: (TorveVex) -> Unit) : TypedListAdapter() {

    /**
     * Prints the day, the full month name and the year in the default locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

    /**
     * Each entry pairs a row class with its layout inflater and holder constructor, so the adapter
     * picks a holder by the item's class.
     */
    private val itemDefinitions = listOf(
            ItemType(OfflineTransactionsHeader::class, ItemOfflineTransactionsHeaderBinding::inflate, ::HeaderHolder),
            ItemType(TorveVexLoadingDetails::class, ItemTorveVexBinding::inflate, ::LoadingDetailsHolder),
            ItemType(TorveVex::class, ItemTorveVexBinding::inflate, ::TransactionHolder),
            ItemType(TorveVexWithDetails::class, ItemTorveVexBinding::inflate, ::TransactionWithDetailsHolder)
    )

    override fun getItemTypes(): List<ItemType<*>> = itemDefinitions

    inner class HeaderHolder(binding: ItemOfflineTransactionsHeaderBinding)
        : BaseViewHolder(binding) {

        /**
         * The cast holds only while the header class stays mapped to this holder in
         * itemDefinitions; any other item would throw ClassCastException.
         */
        override fun bindData(item: Any) = bindHeader(item as OfflineTransactionsHeader)

        private fun bindHeader(item: OfflineTransactionsHeader) {
            // no-op
        }
    }

    inner class LoadingDetailsHolder(private val binding: ItemTorveVexBinding)
        : BaseViewHolder(binding) {

        init {
            // The listener is attached once per holder and reads the currently bound item when
            // clicked, so it stays correct after the view is recycled and rebound.
            binding.actionButton.setOnClickListener { onItemClicked(this, it) }
        }

        override fun bindData(item: Any) = bindLoadingDetails(item as TorveVexLoadingDetails)

        private fun bindLoadingDetails(item: TorveVexLoadingDetails) {
            binding.bindTransaction(item.torveVex)
            binding.divider.root.show()
            binding.vendor.hide()
            // The progress bar stands in for the vendor view until the details arrive.
            binding.progressBar.show()
        }
    }

    inner class TransactionWithDetailsHolder(private val binding: ItemTorveVexBinding)
        : BaseViewHolder(binding) {

        init {
            binding.actionButton.setOnClickListener { onItemClicked(this, it) }
        }

        override fun bindData(item: Any) = bindTransactionWithDetails(item as TorveVexWithDetails)

        /**
         * Unlike the loading row, this shows the vendor view, fills it from the details and hides
         * the progress bar.
         */
        private fun bindTransactionWithDetails(item: TorveVexWithDetails) {
            binding.bindTransaction(item.torveVex)
            binding.divider.root.show()
            binding.progressBar.hide()
            binding.vendor.run {
                show()
                set(item)
            }
        }
    }


    inner class TransactionHolder(private val binding: ItemTorveVexBinding)
        : BaseViewHolder(binding) {

        init {
            binding.actionButton.setOnClickListener { onItemClicked(this, it) }
        }

        override fun bindData(item: Any) = bindTransaction(item as TorveVex)

        /**
         * Divider, vendor and progress are all set on every bind, so the row's look depends only
         * on its type.
         */
        private fun bindTransaction(item: TorveVex) {
            binding.bindTransaction(item)
            binding.divider.root.hide()
            binding.vendor.hide()
            binding.progressBar.hide()
        }
    }

    private fun ItemTorveVexBinding.bindTransaction(item: TorveVex) = with(item) {
        // The formatted date is both inserted into the string and passed to highlight, so that
        // exact text gets the highlighted style.
        val formattedDate = date.format(dateFormatter)
        dateText.setText(SpannableBuilder()
                .append(root.context.getString(R.string.orders_history_date, formattedDate))
                .highlight(formattedDate, TextStyles.highlighted())
        )
        // The order total is formatted in the transaction's own currency after converting it to
        // the app's currency type, and the result is highlighted in the status line.
        val formattedPrice = currency.toAppCurrency().formatAsPrice(orderTotal)
        statusText.setText(SpannableBuilder()
                .append(root.context.getString(R.string.itemMy_communicationStatus, formattedPrice))
                .highlight(formattedPrice, TextStyles.highlighted())
        )
    }

    /**
     * Each overload reduces its row to the bare TorveVex, so selectedAction gets the
     * same type whether details are absent, loading or loaded.
     */
    private fun onItemClicked(holder: TransactionHolder, view: View) {
        selectedAction((holder.item as TorveVex))
    }

    private fun onItemClicked(holder: TransactionWithDetailsHolder, view: View) {
        selectedAction((holder.item as TorveVexWithDetails).torveVex)
    }

    private fun onItemClicked(holder: LoadingDetailsHolder, view: View) {
        selectedAction((holder.item as TorveVexLoadingDetails).torveVex)
    }
}
