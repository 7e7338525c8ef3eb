package app.home.sections

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import pl.normerix.app.data.entities.HomepageBannerItem
import pl.normerix.app.data.entities.Inspirations
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.ItemCardCategoryCarouselBinding
import pl.normerix.app.databinding.ItemCardMobileBannerCarouselBinding
import pl.normerix.app.databinding.ItemMobileScratchOfferBinding
import pl.normerix.app.databinding.ItemProductCarouselNestedBinding
import pl.normerix.app.databinding.ItemProductCarouselSpecialNestedBinding
import pl.normerix.app.databinding.ItemSectionHeroBinding
import pl.normerix.app.databinding.ItemSectionPaperBinding
import pl.normerix.app.databinding.ItemShopMainBrandsBinding
import pl.normerix.app.databinding.ItemShopMainInspirationsBinding
import pl.normerix.app.databinding.ItemShopMainRecentProductsBinding

/**
 * RecyclerView adapter for the home screen sections.
 */
class HomeSectionsAdapter(
    private val onCategorySelected: (ShopCategory) -> Unit,
    private val onBrandSelected: (ShopCategory) -> Unit,
    private val onBannerItemClick: (String?, HomepageBannerItem) -> Unit,
    private val onPaperSelected: (MobilePaperItem) -> Unit
) : RecyclerView.Adapter<HomeSectionsAdapter.SectionViewHolder>() {

    var items: List<HomeSection> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds every section, because no per-item diff is done here.
            notifyDataSetChanged()
        }

    // Measured view sizes, keyed by the content type they were measured for
    private val imageSizes = hashMapOf<KClass<*>, Size>()

    /**
     * This returns the live map, not a copy, so callers see later updates and are empty until the
     * inspirations container has been laid out.
     */
    fun getImageSizes(): HashMap<KClass<*>, Size> = imageSizes

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal, and onCreateViewHolder turns it back with
     * values()[viewType]. QUIZ and NEW_QUIZ share a holder class but keep separate view types, so
     * their holders are pooled apart.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        when (HomeSection.SectionType.values()[viewType]) {
            HomeSection.SectionType.BANNER_CAROUSEL ->
                parent.create(ItemCardMobileBannerCarouselBinding::inflate, ::BannerCarouselViewHolder)
            HomeSection.SectionType.QUIZ, HomeSection.SectionType.NEW_QUIZ ->
                parent.create(ItemMobileScratchOfferBinding::inflate, ::QuizViewHolder)
            HomeSection.SectionType.CATEGORY_CAROUSEL ->
                parent.create(ItemCardCategoryCarouselBinding::inflate, ::CategoryCarouselViewHolder)
            HomeSection.SectionType.FEATURED_PRODUCTS ->
                parent.create(ItemProductCarouselNestedBinding::inflate, ::ProductCarouselViewHolder)
            HomeSection.SectionType.PAPER_SLIDES ->
                parent.create(ItemSectionPaperBinding::inflate, ::PaperViewHolder)
            HomeSection.SectionType.MAIN_BRANDS ->
                parent.create(ItemShopMainBrandsBinding::inflate, ::BrandsViewHolder)
            HomeSection.SectionType.INSPIRATIONS ->
                parent.create(ItemShopMainInspirationsBinding::inflate, ::InspirationsViewHolder)
            HomeSection.SectionType.SCRATCH_OFFER ->
                parent.create(ItemMobileScratchOfferBinding::inflate, ::ScratchOfferViewHolder)
            HomeSection.SectionType.HERO_BANNER ->
                parent.create(ItemSectionHeroBinding::inflate, ::HeroBannerViewHolder)
            HomeSection.SectionType.SPECIAL_PRODUCTS ->
                parent.create(ItemProductCarouselSpecialNestedBinding::inflate, ::SpecialProductsViewHolder)
            HomeSection.SectionType.RECENT_PRODUCTS ->
                parent.create(ItemShopMainRecentProductsBinding::inflate, ::RecentProductsViewHolder)
        }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inflation passes attachToParent = false because RecyclerView attaches item views itself;
     * attaching here would add the view twice.
     */
    private fun <B : ViewBinding> ViewGroup.create(
        inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
        holder: (B) -> SectionViewHolder
    ): SectionViewHolder = holder(inflate(LayoutInflater.from(context), this, false))

    abstract class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The default is a no-op, so holders that do not override it only show their inflated
        // layout and ignore the section data.
        open fun bind(section: HomeSection) {}
    }

    inner class BannerCarouselViewHolder(
        private val binding: ItemCardMobileBannerCarouselBinding
    ) : SectionViewHolder(binding.root) {

        override fun bind(section: HomeSection) {
            // The cast assumes getItemViewType sent this section here; a section whose type does
            // not match this holder's content class throws ClassCastException.
            val banner = section as HomeSection.BannerCarouselContent
            binding.bannerSection.bind(
                columnContent = banner.columnContent,
                rowContent = banner.rowContent,
                columnCount = banner.layout.gridSpanSize,
                rowCount = banner.layout.gridSpanSize,
            )
        }
    }

    inner class BrandsViewHolder(
        private val binding: ItemShopMainBrandsBinding
    ) : SectionViewHolder(binding.root) {

        /**
         * 98 dp and 12 dp are converted to pixels for this holder's context when the holder is
         * created.
         */
        private val categoryAdapter = CategoryAdapter(
            width = itemView.context.dpToPx(98f).toInt(),
            itemSpacing = itemView.context.dpToPx(12f).toInt(),
            callback = ::selectedAction
        )

        /**
         * The adapter and layout manager are set once per holder, so rebinding only swaps the list
         * and does not rebuild the carousel.
         */
        init {
            binding.mainBrandsCategories.apply {
                adapter = categoryAdapter
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        }

        override fun bind(section: HomeSection) {
            categoryAdapter.submitList((section as HomeSection.BrandsContent).items)
        }

        private fun selectedAction(category: ShopCategory) {
            onBrandSelected(category)
        }
    }

    inner class CategoryCarouselViewHolder(
        private val binding: ItemCardCategoryCarouselBinding
    ) : SectionViewHolder(binding.root) {

        private val categoryAdapter = CategoryAdapter(
            width = itemView.context.dpToPx(98f).toInt(),
            itemSpacing = itemView.context.dpToPx(12f).toInt(),
            callback = ::selectedAction
        )

        init {
            binding.categoriesRecycler.apply {
                adapter = categoryAdapter
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        }

        override fun bind(section: HomeSection) {
            categoryAdapter.submitList((section as HomeSection.CategoryCarouselContent).items)
        }

        private fun selectedAction(category: ShopCategory) {
            onCategorySelected(category)
        }
    }

    inner class ProductCarouselViewHolder(
        binding: ItemProductCarouselNestedBinding
    ) : SectionViewHolder(binding.root)

    inner class HeroBannerViewHolder(
        private val binding: ItemSectionHeroBinding
    ) : SectionViewHolder(binding.root) {

        override fun bind(section: HomeSection) {
            val hero = section as HomeSection.HeroBannerContent
            binding.heroBanner.bind(
                rowCount = hero.layout.rowCount,
                columnContent = hero.columnContent,
                rowContent = hero.rowContent,
                callback = ::selectedAction
            )
            // Row 0 is selected after every bind, so a recycled holder never keeps the row chosen
            // for a previous section.
            binding.heroBanner.onRowSelected(0)
        }

        private fun selectedAction(tag: String?, item: HomepageBannerItem) {
            onBannerItemClick(tag, item)
        }
    }

    inner class InspirationsViewHolder(
        binding: ItemShopMainInspirationsBinding
    ) : SectionViewHolder(binding.root) {

        init {
            val container = binding.inspirationsContainer
            // Records the container size once it has been laid out with a non-zero size
            container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Passes before measurement report 0×0 and are skipped, so the map holds only
                    // real sizes and has no entry until one arrives.
                    if (container.height > 0 && container.width > 0) {
                        imageSizes[Inspirations::class] = Size(container.width, container.height)
                    }
                }
            })
        }
    }

    inner class PaperViewHolder(
        private val binding: ItemSectionPaperBinding
    ) : SectionViewHolder(binding.root) {

        override fun bind(section: HomeSection) {
            val paper = section as HomeSection.PaperContent
            binding.paperSlides.bind(
                items = paper.paperSlides,
                onItemClick = ::selectedAction,
                onOpenClick = ::selectedAction
            )
        }

        private fun selectedAction(item: MobilePaperItem) {
            onPaperSelected(item)
        }
    }

    inner class ScratchOfferViewHolder(
        binding: ItemMobileScratchOfferBinding
    ) : SectionViewHolder(binding.root)

    inner class RecentProductsViewHolder(
        private val binding: ItemShopMainRecentProductsBinding
    ) : SectionViewHolder(binding.root) {

        override fun bind(section: HomeSection) {
            binding.title.text = (section as HomeSection.RecentProductsContent).title
        }
    }

    inner class QuizViewHolder(
        binding: ItemMobileScratchOfferBinding
    ) : SectionViewHolder(binding.root)

    inner class SpecialProductsViewHolder(
        private val binding: ItemProductCarouselSpecialNestedBinding
    ) : SectionViewHolder(binding.root) {

        override fun bind(section: HomeSection) {
            val special = section as HomeSection.SpecialProductsContent
            // A null or blank title hides the header; it is shown only for a title with at least
            // one non-space character.
            binding.header.isVisible = special.state.sectionTitle?.isNotBlank() == true
        }
    }
}
