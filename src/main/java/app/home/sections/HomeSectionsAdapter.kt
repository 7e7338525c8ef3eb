/*
 * Renders the home screen as a list of sections, picking a layout binding and view holder for each
 * content class from a fixed table. The adapter keeps the cart items, favorites, measured image
 * sizes and a reference time, which its view holders read when they bind. Each holder sends user
 * actions back through the constructor callbacks, tagged with the section's HomePageContentId.
 * Several holders cache the first laid-out size of a header image so that later holders of the
 * same type start at that size. Scratch and quiz cards run a per-second countdown that stops when
 * the card leaves the window and restarts when it returns.
 */
package app.home.sections

import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import functions.TriFunction
import app.errors.ErrorMapper
import app.paper.PaperBannersAdapter
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.AutoScrollController
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.R
import pl.normerix.app.presentation.dashboard.home.HomePageBannersAdapter
import product.carousel.ProductCarouselAdapter
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit.SECONDS
import pl.normerix.app.data.entities.CarouselBanner
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.FeaturedBrands
import pl.normerix.app.data.entities.FeaturedCategories
import pl.normerix.app.data.entities.FeaturedProducts
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.HomepageBanner
import pl.normerix.app.data.entities.HomepageBannerItem
import pl.normerix.app.data.entities.Inspirations
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.data.entities.MobilePaper
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.data.entities.PersonalizedRecommendations
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductsPromotion
import pl.normerix.app.data.entities.PromoWeekly
import pl.normerix.app.data.entities.RecentProducts
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.SpecialFeaturedProducts
import pl.normerix.app.data.entities.quiz.DashboardScratchItem
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.MobileScratch
import pl.normerix.app.databinding.ItemCardCategoryCarouselBinding
import pl.normerix.app.databinding.ItemCardMobileBannerCarouselBinding
import pl.normerix.app.databinding.ItemListProductCompactBinding
import pl.normerix.app.databinding.ItemMobileScratchOfferBinding
import pl.normerix.app.databinding.ItemProductCarouselNestedBinding
import pl.normerix.app.databinding.ItemProductCarouselSpecialNestedBinding
import pl.normerix.app.databinding.ItemSectionHeroBinding
import pl.normerix.app.databinding.ItemSectionInspirationsBinding
import pl.normerix.app.databinding.ItemSectionPaperBinding
import pl.normerix.app.databinding.ItemSectionPromoWeeklyBinding
import pl.normerix.app.databinding.ItemShopMainBrandsBinding
import pl.normerix.app.databinding.ItemShopMainRecentProductsBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * RecyclerView adapter for the home screen sections.
 */
class HomeSectionsAdapter(
    private val homePageBannersRotator: AutoScrollController,
    private val featuredProductsAdapter: ProductCarouselAdapter,
    private val productsPromotionAdapter: ProductCarouselAdapter,
    private val recentProductsAdapter: ProductCarouselAdapter,
    private val showMorePromotionsAction: (HomePageContentId) -> Unit,
    private val categorySelectedAction: (HomePageContentId, ShopCategory) -> Unit,
    private val showShopProductsAction: (HomePageContentId, ShopSearchable) -> Unit,
    private val allBrandsSelectedAction: (HomePageContentId) -> Unit,
    private val productSelectedAction: (HomePageContentId, ProductDetails) -> Unit,
    private val openWebBrowserAppAction: (HomePageContentId, String) -> Unit,
    private val openInspirationsWebView: TriFunction<HomePageContentId, String, String, Unit>,
    private val addToCartAction: TriFunction<HomePageContentId, ProductDetails, Int, Unit>,
    private val showAllCategories: (HomePageContentId) -> Unit,
    private val seeMoreAction: (SeeMore) -> Unit,
    private val promoFlag: Boolean,
    private val mobileBannerCarouselOnClick: (String?) -> Unit,
    private val paperSelectedAction: (MobilePaperItem) -> Unit,
    private val itemSelected: (HomePageContentId, Int, String?, ProductDetails?) -> Unit,
    private val quizSelectedAction: (MobileQuiz) -> Unit,
    private val onOmnibusClick: (OmnibusEvent) -> Unit,
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit,
    private val scratchSelectedAction: (MobileScratch) -> Unit,
    private val showAllRecentProductsAction: (HomePageContentId, String?) -> Unit,
    private val trackArticleClick: TriFunction<InspirationItem, String, Int, Unit>

) : TypedListAdapter() {
    // Kept as a set, so entries that are equal collapse into one. It is replaced as a whole by
    // setCartItems and read by the promo weekly and special products holders when they bind.
    private val cartItems = mutableSetOf<CartItem>()
    // Replaced by setFavorites and emptied by clearFavorites. Only the special products holder
    // reads it, passing a copy to its own carousel adapter.
    private val favorites = mutableSetOf<FavoriteItem>()
    // Maps a section's content class to the first size measured for its image or pager. A global
    // layout listener or a bind callback fills it, and the bind methods read it to pre-size
    // recycled views. An entry is written once per listener, so it keeps the first value reported.
    internal val imageSizes = mutableMapOf<KClass<*>, Size>()
    // Reference time for the quiz and scratch cards. Holders use it to decide which footer to show
    // and to shift countdown end dates away from the device clock.
    private var currentTime: LocalDateTime = LocalDateTime.now()
    // Each entry pairs a content class with the binding inflater and view holder constructor used
    // for it. MobileQuiz and MobileScratch share one card layout. FeaturedProducts and
    // ProductsPromotion share one carousel layout.
    private val sections = listOf<ItemType<*>>(
        ItemType(HomepageBanner::class, ItemSectionHeroBinding::inflate, ::HeroBannerViewHolder),
        ItemType(FeaturedCategories::class, ItemCardCategoryCarouselBinding::inflate, ::CategoriesViewHolder),
        ItemType(FeaturedProducts::class, ItemProductCarouselNestedBinding::inflate, ::FeaturedProductsViewHolder),
        ItemType(SpecialFeaturedProducts::class, ItemProductCarouselSpecialNestedBinding::inflate, ::SpecialProductsViewHolder),
        ItemType(FeaturedBrands::class, ItemShopMainBrandsBinding::inflate, ::BrandsViewHolder),
        ItemType(Inspirations::class, ItemSectionInspirationsBinding::inflate, ::InspirationsViewHolder),
        ItemType(ProductsPromotion::class, ItemProductCarouselNestedBinding::inflate, ::PromotionViewHolder),
        ItemType(PersonalizedRecommendations::class, ItemListProductCompactBinding::inflate, ::RecommendationsViewHolder),
        ItemType(PromoWeekly::class, ItemSectionPromoWeeklyBinding::inflate, ::PromoWeeklyViewHolder),
        ItemType(CarouselBanner::class, ItemCardMobileBannerCarouselBinding::inflate, ::BannerCarouselViewHolder),
        ItemType(MobilePaper::class, ItemSectionPaperBinding::inflate, ::PaperViewHolder),
        ItemType(MobileQuiz::class, ItemMobileScratchOfferBinding::inflate, ::QuizViewHolder),
        ItemType(MobileScratch::class, ItemMobileScratchOfferBinding::inflate, ::ScratchViewHolder),
        ItemType(RecentProducts::class, ItemShopMainRecentProductsBinding::inflate, ::RecentProductsViewHolder)

    )


    // Returns the same list instance on every call, so the type table never changes after
    // construction.
    override fun getItemTypes(): List<ItemType<*>> {
        return sections
    }

    // Rebinds every visible section, so holders that copy favorites pick up the empty set on their
    // next bind.
    fun clearFavorites() {
        favorites.clear()
        notifyDataSetChanged()
    }

    // Clears before adding, so the set holds exactly the given items. The full rebind makes the
    // promo weekly and special products holders re-read the cart state.
    fun setCartItems(items: List<CartItem>) {
        this.cartItems.clear()
        cartItems.addAll(items)
        notifyDataSetChanged()
    }

    // Replaces the favorites the same way setCartItems replaces the cart and triggers a full
    // rebind.
    fun setFavorites(items: List<FavoriteItem>) {
        favorites.clear()
        favorites.addAll(items)
        notifyDataSetChanged()
    }

    // A null argument keeps the previous time. No rebind is triggered, so cards only use the new
    // time when they are next bound.
    fun setCurrentTime(currentTime: LocalDateTime?) {
        if (currentTime != null) {
            this.currentTime = currentTime
        }
    }


    // Shows the top banner pager. Banners rotate through the shared AutoScrollController, and the
    // holder records the pager size that the hero view reports.
    internal inner class HeroBannerViewHolder(
        private val binding: ItemSectionHeroBinding
    ) : BaseViewHolder(binding) {
        /**
         * Each hero holder owns its banner adapter. Taps on a banner come back through
         * handleBannerClick.
         */
        private val bannersAdapter = HomePageBannersAdapter(::handleBannerClick)

        init {
            // The size callback stores the measured pager size under HomepageBanner, and
            // bindHomepageBanner applies it on later binds.
            binding.hero.bindBanners(bannersAdapter, homePageBannersRotator) { size: Size ->
                imageSizes[HomepageBanner::class] = size
            }
            // The show-more button only reports the section id. It does not depend on the bound
            // item, so it is wired once here.
            binding.hero.binding.showMoreButton
                .setOnClickListener {
                    showMorePromotionsAction.invoke(
                        HomePageContentId.HOMEPAGE_BANNER
                    )
                }
        }

        /**
         * A link for the given variant wins over a category. Without a link, the banner's category
         * opens instead. If the banner has neither, the tap does nothing.
         */
        private fun handleBannerClick(linkVariant: String?, item: HomepageBannerItem) {
            val link = item.getLink(linkVariant)
            if (link != null) {
                openWebBrowserAppAction.invoke(HomePageContentId.HOMEPAGE_BANNER, link)
            } else {
                item.category?.let {
                    categorySelectedAction.invoke(
                        HomePageContentId.HOMEPAGE_BANNER,
                        it
                    )
                }
            }
        }


        override fun bindData(value: Any) {
            bindHomepageBanner((value as HomepageBanner))
        }

        /**
         * Applies the cached pager size before the banners are set. Example: cached 1080x540 and
         * current params 1080x0 means the height differs, so the height becomes 540 and the params
         * are assigned back. Reassigning the params is what makes the view request a new layout.
         */
        protected fun bindHomepageBanner(item: HomepageBanner) {
            val binding = binding as ItemSectionHeroBinding
            val imagesPager = binding.hero.binding.imagesPager
            val calculatedSize: Size? = imageSizes[HomepageBanner::class]
            if (calculatedSize != null) {
                val layoutParams = imagesPager.layoutParams
                val layoutParams1 = imagesPager.layoutParams
                if (layoutParams == null ||
                    layoutParams.width != calculatedSize.getWidth() ||
                    layoutParams1 == null || layoutParams1.height != calculatedSize.getHeight()
                ) {
                    if (layoutParams != null) {
                        layoutParams.width = calculatedSize.getWidth()
                    }
                    val layoutParams2 = imagesPager.layoutParams
                    if (layoutParams2 != null) {
                        layoutParams2.height = calculatedSize.getHeight()
                    }
                    imagesPager.layoutParams = imagesPager.layoutParams
                }
            }
            // Runs whether or not a cached size exists, so a first bind shows banners at the
            // layout's own size.
            bannersAdapter.setBanner(item)
        }
    }


    // Shows a horizontal category carousel whose action button opens all categories.
    internal inner class CategoriesViewHolder(
        private val binding: ItemCardCategoryCarouselBinding
    ) :
        BaseViewHolder(binding) {
        init {
            // Category taps go to trackCategorySelected, which reports the tap and then opens the
            // category.
            binding.carousel.setup("", ::trackCategorySelected)
            binding.carousel.setActionButton(R.string.show_all_categories) {
                showAllCategories.invoke(HomePageContentId.FEATURED_CATEGORIES)
            }
        }

        /**
         * The reported index is the category's position in the currently bound item, or -1 if it
         * is not found. The holder must already be bound, because a null item makes the non-null
         * assertion throw.
         */
        private fun trackCategorySelected(category: ShopCategory) {
            val section = HomePageContentId.FEATURED_CATEGORIES
            val item = item as FeaturedCategories?
            val index = item?.categories!!.indexOf(category)
            val value = category.name
            // The analytics callback runs before the navigation callback.
            itemSelected.invoke(section, index, value, null)
            categorySelectedAction.invoke(section, category)
        }

        override fun bindData(value: Any) {
            bindCategories(value as FeaturedCategories)
        }

        /**
         * The header title and the category list both come from the bound item on every bind.
         */
        protected fun bindCategories(item: FeaturedCategories) {
            val binding = binding as ItemCardCategoryCarouselBinding
            binding.carousel.binding.header.setHeaderText(item.title)
            binding.carousel.setCategories(item.categories)
        }
    }


    // Shows the brand carousel. It mirrors the categories holder, but brand taps open the shop
    // product list instead of a category.
    internal inner class BrandsViewHolder(
        private val binding: ItemShopMainBrandsBinding
    ) : BaseViewHolder(binding) {
        init {
            (binding as ItemShopMainBrandsBinding).brandCarousel.setup("", ::trackBrandSelected)
            binding.brandCarousel.setActionButton(R.string.show_all_brands) {
                allBrandsSelectedAction.invoke(
                    HomePageContentId.FEATURED_BRANDS
                )
            }
        }

        /**
         * Works like trackCategorySelected: it reports the brand's index in the bound item, then
         * opens the brand's products through showShopProductsAction.
         */
        private fun trackBrandSelected(category: ShopCategory) {
            val section = HomePageContentId.FEATURED_BRANDS
            val index = (item as FeaturedBrands).brands.indexOf(category)
            val value = category.name
            itemSelected.invoke(section, index, value, null)
            showShopProductsAction.invoke(section, category)
        }

        override fun bindData(value: Any) {
            bindBrands(value as FeaturedBrands)
        }

        protected fun bindBrands(item: FeaturedBrands) {
            val binding = binding as ItemShopMainBrandsBinding
            binding.brandCarousel.binding.header.setHeaderText(item.title)
            binding.brandCarousel.setBrands(item.brands)
        }
    }


    // Shows the inspirations section with a featured image, which is pre-sized from the cached
    // measurement.
    internal inner class InspirationsViewHolder(
        private val binding: ItemSectionInspirationsBinding
    ) : BaseViewHolder(binding) {
        init {
            // Show all passes an empty string in place of an article address and uses the
            // localized inspirations title for the web view.
            binding.inspirations.binding.showAllButton.setOnClickListener {
                openInspirationsWebView.invoke(
                    HomePageContentId.INSPIRATIONS,
                    "",
                    itemView.context.getString(R.string.inspirations_title)
                )
            }

            val featuredInspirationImage = binding.inspirations.binding.featuredInspirationImage
            // Remembers the laid-out image size so recycled views get the same size at once.
            featuredInspirationImage.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on the first callback, so only the first laid-out size is
                        // stored.
                        featuredInspirationImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        imageSizes[Inspirations::class] =
                            Size(featuredInspirationImage.width, featuredInspirationImage.height)
                    }
                }
            )
        }

        override fun bindData(value: Any) {
            bindInspirations(value as Inspirations)
        }

        /**
         * Uses the same size check as the hero holder. It overwrites the width and height only
         * when either differs from the cached size, then assigns the params back.
         */
        protected fun bindInspirations(item: Inspirations) {
            val binding = binding as ItemSectionInspirationsBinding
            val imagesPager = binding.inspirations.binding.featuredInspirationImage
            val calculatedSize = imageSizes[Inspirations::class]
            if (calculatedSize != null) {
                val layoutParams1 = imagesPager.layoutParams
                val layoutParams = imagesPager.layoutParams
                if (layoutParams1 == null || layoutParams1.width != calculatedSize.width || layoutParams == null || layoutParams.height != calculatedSize.height) {
                    if (layoutParams1 != null) {
                        layoutParams1.width = calculatedSize.width
                    }
                    val layoutParams2 = imagesPager.layoutParams
                    if (layoutParams2 != null) {
                        layoutParams2.height = calculatedSize.height
                    }
                    imagesPager.layoutParams = imagesPager.layoutParams
                }
            }
            // Passes the web view and article-tracking callbacks on, so taps on articles inside
            // the section go straight to those callbacks.
            binding.inspirations.bindInspirations(item, openInspirationsWebView, trackArticleClick)
        }
    }


    // Shows a promotion product carousel backed by the productsPromotionAdapter passed to the
    // constructor. Every holder of this type attaches its carousel to that one adapter.
    internal inner class PromotionViewHolder(
        private val binding: ItemProductCarouselNestedBinding
    ) : BaseViewHolder(binding) {
        init {
            with((binding as ItemProductCarouselNestedBinding).carousel) {
                setLoading(false)
                setupCarousel("", productsPromotionAdapter)
            }
        }

        override fun bindData(value: Any) {
            bindPromotion(value as ProductsPromotion)
        }

        /**
         * The see-more action captures this bind's item. It opens the shop list for a
         * ShopPromotion built from the promotion id and title.
         */
        protected fun bindPromotion(item: ProductsPromotion) {
            val binding = binding as ItemProductCarouselNestedBinding
            binding.carousel.binding.sectionHeader.setHeaderText(item.title)
            binding.carousel.setSeeMoreFromResource(pl.normerix.app.R.string.home_promotion_see_all) {
                showShopProductsAction.invoke(
                    HomePageContentId.PRODUCTS_PROMOTION,
                    ShopPromotion(item.promotionId, item.title, null)
                )
            }
            // A countdown runs only when an end date is present. It counts from the current
            // instant, and when it ends it hides the whole carousel.
            val promotionEndDate = item.promotionEndDate
            if (promotionEndDate != null) {
                val startDate = Instant.now()
                binding.carousel.startPromotionCountdown(
                    startDate,
                    promotionEndDate
                ) { binding.carousel.hide() }
            }


            // Items are set on the shared adapter, so the latest bind's products replace whatever
            // was shown before.
            productsPromotionAdapter.setItems(item.products)
        }
    }


    // Shows recently viewed products. The title and see-more action are fixed in init, so bind
    // only swaps the products.
    internal inner class RecentProductsViewHolder(
        private val binding: ItemShopMainRecentProductsBinding
    ) : BaseViewHolder(binding) {
        init {
            with((binding as ItemShopMainRecentProductsBinding).carousel) {
                setupCarouselFromResource(R.string.recently_viewed, recentProductsAdapter)
                setSeeMoreFromResource(R.string.see_more) {
                    // Passes the localized see-more text along with the section id.
                    showAllRecentProductsAction.invoke(
                        HomePageContentId.RECENTLY_VIEWED,
                        context.getString(R.string.see_more)
                    )
                }
                setLoading(false)
            }

        }

        override fun bindData(value: Any) {
            bindRecentProducts(value as RecentProducts)
        }

        /**
         * The adapter comes from the constructor, so the data is replaced there rather than in a
         * per-holder adapter.
         */
        protected fun bindRecentProducts(item: RecentProducts) {
            recentProductsAdapter.setItems(item.products)
        }
    }


    // Shows featured products on the shared featuredProductsAdapter. Only the header and items
    // change per bind.
    internal inner class FeaturedProductsViewHolder(
        private val binding: ItemProductCarouselNestedBinding
    ) : BaseViewHolder(binding) {
        init {
            with((binding as ItemProductCarouselNestedBinding).carousel) {
                setLoading(false)
                setupCarousel("", featuredProductsAdapter)
            }
        }

        override fun bindData(value: Any) {
            bindFeaturedProducts(value as FeaturedProducts)
        }

        protected fun bindFeaturedProducts(item: FeaturedProducts) {
            val binding = binding as ItemProductCarouselNestedBinding
            binding.carousel.binding.sectionHeader.setHeaderText(item.title)
            featuredProductsAdapter.setItems(item.products)
        }
    }


    // Shows a single promoted product with add-to-cart and open actions, or hides the section when
    // no product is present.
    internal inner class PromoWeeklyViewHolder(
        private val binding: ItemSectionPromoWeeklyBinding
    ) : BaseViewHolder(binding) {
        override fun bindData(value: Any) {
            bindPromoWeekly(value as PromoWeekly)
        }

        protected fun bindPromoWeekly(item: PromoWeekly) {
            val section = (binding as ItemSectionPromoWeeklyBinding).promoWeekly
            val product = item.product
            if (product != null) {
                // The add-to-cart action always reports position 0, because this section holds one
                // product.
                section.bindProduct(item.title, product, {
                    addToCartAction.invoke(
                        HomePageContentId.FEATURED_PROMO,
                        product,
                        0
                    )
                }, {
                    // Reports the selection at index 0 before opening the product.
                    itemSelected.invoke(HomePageContentId.FEATURED_PROMO, 0, null, product)
                    productSelectedAction.invoke(HomePageContentId.FEATURED_PROMO, product)
                }, promoFlag, product.isGuest, onOmnibusClick, onSupplierClicked)
                // Reads the adapter's current cart set, so a later setCartItems refreshes this
                // state through the full rebind.
                section.updateCartState(product, cartItems)
            } else {
                section.hide()
            }
        }
    }


    // Shows personalized recommendations as a compact list. Positions are looked up in the bound
    // item when a tap happens.
    internal inner class RecommendationsViewHolder(
        private val binding: ItemListProductCompactBinding
    ) : BaseViewHolder(binding) {
        init {
            with((binding as ItemListProductCompactBinding).list) {
                initialize("", {
                    // The index comes from indexOf on the bound products, so it is -1 for a
                    // product that is not in the list. An unbound holder makes the assertion
                    // throw.
                    itemSelected.invoke(
                        HomePageContentId.PERSONALIZED_RECOMMENDATIONS,
                        (item as PersonalizedRecommendations?)!!
                            .products
                            .indexOf(it),
                        null,
                        it
                    )
                    productSelectedAction.invoke(HomePageContentId.PERSONALIZED_RECOMMENDATIONS, it)
                }, {
                    // The add-to-cart position is found the same way, so it matches the index used
                    // for selection.
                    addToCartAction.invoke(
                        HomePageContentId.PERSONALIZED_RECOMMENDATIONS,
                        it,
                        (item as PersonalizedRecommendations?)!!.products.indexOf(it)
                    )
                }, onOmnibusClick, onSupplierClicked)
            }
        }

        override fun bindData(value: Any) {
            bindRecommendations(value as PersonalizedRecommendations)
        }

        /**
         * The header and products are taken from the bound item on each bind.
         */
        protected fun bindRecommendations(item: PersonalizedRecommendations) {
            val list = (binding as ItemListProductCompactBinding).list
            list.setHeaderText(item.title)
            list.setProducts(item.products)
        }
    }


    // Shows a styled carousel with a colored header and image. It uses its own product adapter
    // instead of a shared one.
    internal inner class SpecialProductsViewHolder(
        private val binding: ItemProductCarouselSpecialNestedBinding
    ) : BaseViewHolder(binding) {
        /**
         * Built from featuredProductsAdapter's callbacks, so taps, favorites and cart actions
         * behave like the featured carousel while the items stay separate.
         */
        private val productsAdapter = ProductCarouselAdapter(
            featuredProductsAdapter.selectedAction, featuredProductsAdapter.favoriteAction, featuredProductsAdapter.addToCartAction,
            featuredProductsAdapter.notifyAction, featuredProductsAdapter.onProductClick, featuredProductsAdapter.contentOptimizer, featuredProductsAdapter.isVisible, onOmnibusClick, onSupplierClicked
        )

        init {
            (binding as ItemProductCarouselSpecialNestedBinding).specialCarousel.setLoading(false)
            // Caches the header image's first laid-out size under SpecialFeaturedProducts for
            // later binds.
            val headerImage = binding.specialCarousel.binding.image
            // Remembers the laid-out image size so recycled views get the same size at once.
            headerImage.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        headerImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        imageSizes[SpecialFeaturedProducts::class] = Size(headerImage.width, headerImage.height)
                    }
                }
            )
        }

        override fun bindData(value: Any) {
            bindSpecialProducts(value as SpecialFeaturedProducts)
        }

        /**
         * Pre-sizes the header image from the cache, then sets up the header and the see-more
         * action.
         */
        protected fun bindSpecialProducts(item: SpecialFeaturedProducts) {
            val binding = binding as ItemProductCarouselSpecialNestedBinding
            val imagesPager = binding.specialCarousel.binding.image
            val calculatedSize = imageSizes[SpecialFeaturedProducts::class]
            if (calculatedSize != null) {
                val layoutParams = imagesPager.layoutParams
                val layoutParams1 = imagesPager.layoutParams
                if (layoutParams == null ||
                    layoutParams.width != calculatedSize.getWidth() ||
                    layoutParams1 == null || layoutParams1.height != calculatedSize.getHeight()
                ) {
                    if (layoutParams != null) {
                        layoutParams.width = calculatedSize.getWidth()
                    }
                    val layoutParams2 = imagesPager.layoutParams
                    if (layoutParams2 != null) {
                        layoutParams2.height = calculatedSize.getHeight()
                    }
                    imagesPager.layoutParams = imagesPager.layoutParams
                }
            }

            with(binding.specialCarousel) {
                setupHeader(
                    item.title,
                    item.backgroundColor,
                    item.headerImage,
                    productsAdapter
                )

                // Shows the see-more action when the item has a variant; otherwise hides it. The
                // callback passes that variant to seeMoreAction.
                item.seeMoreVariant?.let {
                    setSeeMoreAction(it.seeMoreText, { seeMoreAction.invoke(it) })
                } ?: run {
                    hideSeeMore()
                }
            }

            // Copies of the favorites and cart are pushed before the items, so the new items draw
            // with the current state.
            productsAdapter.setFavorites(favorites.toList())
            productsAdapter.setCartItems(cartItems.toList())
            productsAdapter.setItems(item.products)
        }
    }


    // Shows the paper section with its own banner adapter. Paper taps, whether from the pager or
    // the section, go to paperSelectedAction.
    internal inner class PaperViewHolder(private val binding: ItemSectionPaperBinding) :
        BaseViewHolder(binding) {
        private val paperBannersAdapter = PaperBannersAdapter(this::notifyPaperSelected)

        init {
            // Caches the pager's first laid-out size under MobilePaper.
            val imagesPager = (binding as ItemSectionPaperBinding).paperSection.binding.imagesPager
            // Remembers the laid-out pager size so recycled views get the same size at once.
            imagesPager.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        imagesPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        imageSizes[MobilePaper::class] = Size(imagesPager.width, imagesPager.height)
                    }
                }
            )
        }

        private fun notifyPaperSelected(item: MobilePaperItem) {
            paperSelectedAction.invoke(item)
        }

        override fun bindData(value: Any) {
            bindPaper((value as MobilePaper))
        }

        /**
         * Pre-sizes the pager, binds the section, and then hands the paper to the banner adapter.
         */
        protected fun bindPaper(item: MobilePaper) {
            val binding = (binding as ItemSectionPaperBinding)
            val imagesPager = binding.paperSection.binding.imagesPager
            val calculatedSize = imageSizes[MobilePaper::class]
            if (calculatedSize != null) {
                val layoutParams = imagesPager.layoutParams
                val layoutParams1 = imagesPager.layoutParams
                if (layoutParams == null ||
                    layoutParams.width != calculatedSize.getWidth() ||
                    layoutParams1 == null || layoutParams1.height != calculatedSize.getHeight()
                ) {
                    if (layoutParams != null) {
                        layoutParams.width = calculatedSize.getWidth()
                    }
                    val layoutParams2 = imagesPager.layoutParams
                    if (layoutParams2 != null) {
                        layoutParams2.height = calculatedSize.getHeight()
                    }
                    imagesPager.layoutParams = imagesPager.layoutParams
                }
            }
            binding.paperSection.bind(
                item,
                paperBannersAdapter,
                ::notifyPaperSelected
            )
            paperBannersAdapter.bindPaper(item)
        }
    }


    // Scratch card holder. It adds the scratch image and tap action on top of the shared footer
    // and countdown logic.
    internal inner class ScratchViewHolder(
        binding: ItemMobileScratchOfferBinding

    ) : ScratchOfferViewHolder(binding) {
        /**
         * bindData leads to bindScratch, which calls the base bindScratchItem directly, so the
         * overridden bindScratchItem is not re-entered.
         */
        override fun bindData(value: Any) {
            bindScratch(value as MobileScratch)
        }

        /**
         * Routes any bind of a scratch item through bindScratch. The cast with a non-null
         * assertion expects a MobileScratch.
         */
        override fun bindScratchItem(item: DashboardScratchItem) {
            bindScratch((item as MobileScratch?)!!)
        }

        protected fun bindScratch(item: MobileScratch) {
            super.bindScratchItem(item)
            with((binding as ItemMobileScratchOfferBinding).icon) {
                loadImageUrl(item.imageUrl)
                setOnClickListener { scratchSelectedAction.invoke(item) }
            }
        }
    }

    // The parts of a countdown split into days, hours, minutes and seconds. An isFinished value is
    // always paired with all zeros.
    private class RemainingTime(
        val days: Long,
        val hours: Long,
        val minutes: Long,
        val seconds: Long,
        val isFinished: Boolean
    )


    // Quiz card holder on the same layout as the scratch card. Its icon image depends on the
    // reference time.
    internal inner class QuizViewHolder(
        binding: ItemMobileScratchOfferBinding
    ) : ScratchOfferViewHolder(binding) {
        override fun bindData(value: Any) {
            bindQuiz(value as MobileQuiz)
        }

        /**
         * Same routing as the scratch holder: any bind of a quiz goes through bindQuiz.
         */
        override fun bindScratchItem(item: DashboardScratchItem) {
            bindQuiz((item as MobileQuiz))
        }

        /**
         * Runs the footer logic first, then loads the image chosen for currentTime and wires the
         * icon tap.
         */
        protected fun bindQuiz(item: MobileQuiz) {
            super.bindScratchItem(item)
            with((binding as ItemMobileScratchOfferBinding).icon) {
                loadImageUrl(item.imageUrl(currentTime))
                setOnClickListener {
                    quizSelectedAction.invoke(item)
                }
            }
        }

    }

    // Shared base for quiz and scratch cards. It picks the timer, call-to-action or no footer, and
    // drives the timer with a subscription that ticks every second.
    internal abstract inner class ScratchOfferViewHolder(
        protected val binding: ItemMobileScratchOfferBinding
    ) : BaseViewHolder(binding) {
        /**
         * Holds the running countdown subscription. clear disposes it but leaves the container
         * usable for the next countdown.
         */
        private val disposables = CompositeDisposable()
        /**
         * The end date of the running countdown. It lets an attach restart the timer, and it is
         * null once the countdown has finished or the card is rebound.
         */
        private var countdownEndDate: LocalDateTime? = null

        init {
            // Stops the countdown while the card is off screen and resumes it when it returns.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Restarts only when an end date is remembered and nothing is running, which
                // avoids a second ticking subscription.
                override fun onViewAttachedToWindow(v: View) {
                    val endDate = countdownEndDate
                    if (endDate != null && disposables.size() == 0) {
                        startCountdown(endDate)
                    }
                }

                // Stops ticking but keeps countdownEndDate, so reattaching resumes the same
                // countdown.
                override fun onViewDetachedFromWindow(v: View) {
                    disposables.clear()
                }
            })
        }

        /**
         * Measures against the device clock. Example: 3725 s left gives ceil(62.08)=63 minutes, 1
         * hour and 0 days, shown as 0 days, 1 hour, 3 minutes, with 5 seconds. At or after the end
         * it returns the finished value.
         */
        private fun calculateRemaining(endDate: LocalDateTime): RemainingTime {
            val now = LocalDateTime.now()
            return if (now.isBefore(endDate)) {
                val difference = SECONDS.between(now, endDate)
                // Minutes are rounded up; hours and days are derived from them.
                val totalMinutes: Long = Math.ceil(difference / 60.0).toLong()
                val totalHours = totalMinutes / 60
                val days = totalHours / 24
                RemainingTime(days, totalHours % 24, totalMinutes % 60, difference % 60, false)
            } else {
                RemainingTime(0L, 0L, 0L, 0L, true)
            }
        }

        /**
         * Shows a dash in place of the timer and records the exception.
         */
        private fun showError(error: Throwable) {
            (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterTimer.setText("-")
            ErrorMapper.recordException(error)
        }

        private fun hideFooter() {
            val footerContainer = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterContainer
            footerContainer.hide()
        }

        /**
         * Clearing the end date as well stops the attach listener from restarting a countdown that
         * is no longer wanted.
         */
        private fun clearDisposables() {
            countdownEndDate = null
            disposables.clear()
        }

        /**
         * Shows the footer with the timer hidden. The call-to-action text appears only when the
         * item has a title; otherwise it is hidden too, leaving an empty footer container.
         */
        private fun showCtaFooter(item: DashboardScratchItem) {
            showFooterContainer()
            val timerText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterTimer
            timerText.hide()
            if (item.ctaButtonTitle != null) {
                val ctaText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterCta
                ctaText.text = item.ctaButtonTitle
                ctaText.show()
                return
            }
            val ctaText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterCta
            ctaText.hide()
        }

        /**
         * Shows the timer and hides the call-to-action. With no activation date, the timer is
         * hidden again and the container stays visible.
         */
        private fun showTimerFooter(item: DashboardScratchItem, currentTime: LocalDateTime) {
            showFooterContainer()
            val timerText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterTimer
            timerText.show()
            val ctaText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterCta
            ctaText.hide()
            val endDate = item.scratchCardActivationDate(currentTime)
            if (endDate != null) {
                // Shifts the activation date by the offset between the device clock and the reference time.
                startCountdown(
                    endDate.minusSeconds(
                        SECONDS.between(LocalDateTime.now(), currentTime)
                    )
                )
                return
            }
            timerText.hide()
        }

        private fun showFooterContainer() {
            val footerContainer = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterContainer
            footerContainer.show()
        }

        // Ticks every second and refreshes the remaining time on the main thread.
        private fun startCountdown(endDate: LocalDateTime) {
            // Each call adds a new subscription, so callers clear first or check that none is
            // running.
            countdownEndDate = endDate
            disposables.add(
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        calculateRemaining(endDate)
                    }
                    .subscribe({
                        showRemaining(it)
                    }) {
                        showError(it)
                    }
            )
        }

        private fun showRemaining(remaining: RemainingTime) {
            if (remaining.isFinished) {
                // Stops the countdown and switches to the call-to-action footer for the item bound
                // now.
                clearDisposables()
                showCtaFooter(item as DashboardScratchItem)
                return
            }
            // The days text uses the plural rule for the day count. The formatted string shows the
            // days text, hours and minutes.
            val daysText = itemView.context.resources.getQuantityString(
                R.plurals.days_count,
                remaining.days.toInt(),
                remaining.days.toInt()
            )
            val timerText = (binding as ItemMobileScratchOfferBinding).mobileScratchOfferFooterTimer
            timerText.text = itemView.context.resources.getString(
                R.string.scratch_offer_timer,
                daysText,
                remaining.hours,
                remaining.minutes
            )
        }

        override fun bindData(value: Any) {
            bindScratchItem(value as DashboardScratchItem)
        }

        /**
         * Stops any previous countdown first, so a recycled card never shows another item's timer.
         * The timer check runs before the call-to-action check, so an item matching both shows the
         * timer.
         */
        protected open fun bindScratchItem(item: DashboardScratchItem) {
            clearDisposables()
            if (item.shouldShowTimer(currentTime)) {
                showTimerFooter(item, currentTime)
            } else if (item.shouldShowCtaButton(currentTime)) {
                showCtaFooter(item)
            } else {
                hideFooter()
            }
            // Quiz cards also open the quiz when the content area is tapped, not only the icon.
            if (item is MobileQuiz) {
                with((binding as ItemMobileScratchOfferBinding).content) {
                    setOnClickListener {
                        quizSelectedAction.invoke(item)
                    }
                }
            }
        }
    }


    // Shows a titled carousel of mobile banners. Taps go to mobileBannerCarouselOnClick.
    internal inner class BannerCarouselViewHolder(
        private val binding: ItemCardMobileBannerCarouselBinding

    ) :
        BaseViewHolder(binding) {
        override fun bindData(value: Any) {
            bindBanner((value as CarouselBanner))
        }

        /**
         * The header and banners are set from the bound item on every bind.
         */
        protected fun bindBanner(item: CarouselBanner) {
            val binding = binding as ItemCardMobileBannerCarouselBinding
            binding.carousel.binding.header.setHeaderText(item.title)
            binding.carousel.setBanners(mobileBannerCarouselOnClick, item)
        }
    }
}
