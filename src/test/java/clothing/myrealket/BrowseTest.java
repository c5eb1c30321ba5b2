/*
 * Walks the browsing screens against the test server: the drawer path through categories to
 * products, the view-all grid and the eight offer tiles, then each product grid fed broken or
 * empty replies. Each screen is launched from the intent the previous one started. Grids fill
 * asynchronously, so the tests poll with waitFor. SERVER.breakNext swaps one reply of a path, so a
 * failing request can sit among normal ones.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;

public class BrowseTest extends ShopTestSupport {

    /** Waits for the first page of a product grid, then pages with "load more" until it hides. */
    static GridView pageThrough(Activity screen, int gridId, int... pageSizes) {
        GridView grid = screen.findViewById(gridId);
        View loadMore = screen.findViewById(R.id.loadmore);
        // The adapter is set only once the first reply arrives, so this waits for it before
        // reading any count.
        waitFor(() -> grid.getAdapter() != null);
        int shown = 0;
        for (int i = 0; i < pageSizes.length; i++) {
            // Keeps a running total of expected rows, e.g. page sizes 4, 4 and 2 expect 4, then 8,
            // then 10.
            shown += pageSizes[i];
            int expected = shown;
            waitFor(() -> grid.getAdapter().getCount() == expected);
            boolean last = i == pageSizes.length - 1;
            // The button must stay visible on every page but the last and hide after the last one.
            assertEquals(last ? View.GONE : View.VISIBLE, loadMore.getVisibility());
            if (!last) {
                // Asks for the next page; the next pass of the loop waits for the count to grow by
                // that page's size.
                loadMore.performClick();
            }
        }
        return grid;
    }

    @Test
    public void drawerCategoryLeadsThroughSubAndChildCategoriesToProducts() {
        NavigationActivity home = home();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        clickItem(home.findViewById(R.id.cat_listview), 0);

        // The screen is launched from the intent that the previous click started, so it gets the
        // app's own extras.
        SubCategoryActivity sub = launch(SubCategoryActivity.class, started(SubCategoryActivity.class));
        GridView subGrid = sub.findViewById(R.id.subCategryList);
        // In the test data the first category has two sub-categories.
        assertEquals(2, subGrid.getAdapter().getCount());
        assertTrue(row(subGrid, 0).contains("Ethnic Wear"));
        clickItem(subGrid, 0);

        ChildOfSubCategoryActivity child = launch(ChildOfSubCategoryActivity.class, started(ChildOfSubCategoryActivity.class));
        GridView childGrid = child.findViewById(R.id.subCategryList);
        assertEquals(3, childGrid.getAdapter().getCount());
        assertTrue(row(childGrid, 1).contains("Lehenga"));
        clickItem(childGrid, 0);

        CategoryWiseProductActivity products = launch(CategoryWiseProductActivity.class, started(CategoryWiseProductActivity.class));
        // Five products: a page of four, then one more after a single load more.
        GridView grid = pageThrough(products, R.id.productList, 4, 1);
        assertTrue(row(grid, 4).contains("Chiffon Saree"));
        clickItem(grid, 4);
        started(ProductDetailActivity.class);
        // The tapped row's product id is read back from preferences, here product "5".
        assertEquals("5", PrefUtils.getePro_ID(app()));
    }

    @Test
    public void viewAllListsEveryProduct() {
        NavigationActivity home = home();
        home.findViewById(R.id.viewAllFeatured).performClick();
        ViewAllProdActivity all = launch(ViewAllProdActivity.class, started(ViewAllProdActivity.class));
        // Eighteen products arrive as four pages of four and one page of two.
        GridView grid = pageThrough(all, R.id.expandable_listview, 4, 4, 4, 4, 2);
        assertTrue(row(grid, 17).contains("Regular Jeans"));
        clickItem(grid, 17);
        // View-all passes "from" as 0, while the offer screen below passes ACTIVITY_VIEW_BY_CAT.
        assertEquals(0, started(ProductDetailActivity.class).getIntExtra("from", -1));
        assertEquals("18", PrefUtils.getePro_ID(app()));
    }

    @Test
    public void eachOfferTileListsItsCategory() {
        // Parallel arrays: each index gives a tile, its title, its product count and its first
        // product.
        int[] tiles = {R.id.imageViewOffer1, R.id.imageViewOffer2, R.id.imageViewOffer3, R.id.imageViewOffer4,
                R.id.imageViewOffer5, R.id.imageViewOffer6, R.id.imageViewOffer7, R.id.imageViewOffer8};
        String[] names = {"Saree", "Tshirts", "Shirts", "Jeans", "Dresses", "Lehenga", "Kurti", "Skirts"};
        int[] sizes = {5, 2, 2, 2, 2, 2, 2, 1};
        String[] firsts = {"Silk Saree", "Round Neck Tshirt", "Formal Shirt", "Slim Fit Jeans", "Floral Dress",
                "Bridal Lehenga", "Cotton Kurti", "Denim Skirt"};
        NavigationActivity home = home();
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            ViewAllByCategoryActivity offer = launch(ViewAllByCategoryActivity.class, started(ViewAllByCategoryActivity.class));
            assertEquals(names[i], text(offer, R.id.textViewTitle));
            // A tile with more than four products needs a second page, e.g. Saree's 5 as 4 then 1;
            // the others fit on one page.
            GridView grid = sizes[i] > 4 ? pageThrough(offer, R.id.expandable_listview, 4, sizes[i] - 4)
                    : pageThrough(offer, R.id.expandable_listview, sizes[i]);
            assertTrue(row(grid, 0).contains(firsts[i]));
            if (i == 0) {
                clickItem(grid, 0);
                Intent detail = started(ProductDetailActivity.class);
                assertEquals(Constants.ACTIVITY_VIEW_BY_CAT, detail.getIntExtra("from", -1));
                assertEquals("1", PrefUtils.getePro_ID(app()));
            }
        }
    }

    /**
     * A reply with a status and a total but no product list, used as an empty page.
     */
    static final String NO_PRODUCTS = "{\"status\":\"1\",\"total\":\"3\"}";

    /** Runs the looper until the screen's loading dialog is closed, i.e. its latest reply is handled. */
    static void settle() {
        // Needed where a reply changes nothing visible, such as a broken one, so waiting on a
        // count would never end.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks "load more" with a broken reply, then with a product-less one; the list stays, and the next click pages on. */
    static void loadMoreSurvivesBrokenReplies(GridView grid, View loadMore, String path, int shown) {
        // Each body is a separate failure, and after each one the shown count and the visible
        // button must both remain.
        for (String body : new String[] {"not json", NO_PRODUCTS}) {
            SERVER.breakNext(path, body);
            loadMore.performClick();
            settle();
            assertEquals(shown, grid.getAdapter().getCount());
            assertEquals(View.VISIBLE, loadMore.getVisibility());
        }
        // With no broken reply queued, the same click now loads the real next page.
        loadMore.performClick();
        waitFor(() -> grid.getAdapter().getCount() > shown);
    }

    @Test
    public void categoryProductsSurviveBrokenReplies() {
        NavigationActivity home = home();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        clickItem(home.findViewById(R.id.cat_listview), 0);
        SubCategoryActivity sub = launch(SubCategoryActivity.class, started(SubCategoryActivity.class));
        clickItem(sub.findViewById(R.id.subCategryList), 0);
        ChildOfSubCategoryActivity child = launch(ChildOfSubCategoryActivity.class, started(ChildOfSubCategoryActivity.class));
        clickItem(child.findViewById(R.id.subCategryList), 0);
        // Keeps the intent that the child category started, so each broken case relaunches the
        // same listing.
        Intent saree = started(CategoryWiseProductActivity.class);

        // One body that does not parse and one with no status: either must leave the grid without
        // an adapter.
        for (String body : new String[] {"not json", "{\"total\":\"3\"}"}) {
            SERVER.breakNext("/ws/lovelyproduct.php", body);
            CategoryWiseProductActivity broken = launch(CategoryWiseProductActivity.class, saree);
            settle();
            assertNull(((GridView) broken.findViewById(R.id.productList)).getAdapter());
        }

        // With a status but no products, the screen must show its empty view instead of failing.
        SERVER.breakNext("/ws/lovelyproduct.php", NO_PRODUCTS);
        CategoryWiseProductActivity none = launch(CategoryWiseProductActivity.class, saree);
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyElement).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.loadmore).getVisibility());

        // A normal launch, used to test broken replies on the next-page path, which is a different
        // path from the first page.
        CategoryWiseProductActivity products = launch(CategoryWiseProductActivity.class, saree);
        GridView grid = products.findViewById(R.id.productList);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        loadMoreSurvivesBrokenReplies(grid, products.findViewById(R.id.loadmore), "/ws/lovelyproduct1.php", 4);
        // The real second page is the last one, so the button hides after it.
        assertEquals(View.GONE, products.findViewById(R.id.loadmore).getVisibility());
    }

    @Test
    public void offerProductsSurviveBrokenReplies() {
        NavigationActivity home = home();
        home.findViewById(R.id.imageViewOffer1).performClick();
        Intent saree = started(ViewAllByCategoryActivity.class);
        // The offer screen has its own first-page path, apart from the category listing.
        String firstPage = "/ws/Demoshop/electronicshop/load_product_category.php";

        SERVER.breakNext(firstPage, NO_PRODUCTS);
        ViewAllByCategoryActivity none = launch(ViewAllByCategoryActivity.class, saree);
        settle();
        // An empty first page leaves nothing more to load, so the button hides.
        assertEquals(View.GONE, none.findViewById(R.id.loadmore).getVisibility());

        SERVER.breakNext(firstPage, "not json");
        ViewAllByCategoryActivity broken = launch(ViewAllByCategoryActivity.class, saree);
        settle();
        // Clicking load more after a broken first page must not create the grid's adapter.
        broken.findViewById(R.id.loadmore).performClick();
        assertNull(((GridView) broken.findViewById(R.id.expandable_listview)).getAdapter());

        ViewAllByCategoryActivity offer = launch(ViewAllByCategoryActivity.class, saree);
        GridView grid = offer.findViewById(R.id.expandable_listview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        loadMoreSurvivesBrokenReplies(grid, offer.findViewById(R.id.loadmore), "/ws/Demoshop/electronicshop/load_product_category_loadmore.php", 4);
        assertEquals(View.GONE, offer.findViewById(R.id.loadmore).getVisibility());
    }

    @Test
    public void allProductsSurviveBrokenReplies() {
        NavigationActivity home = home();
        home.findViewById(R.id.viewAllFeatured).performClick();
        Intent all = started(ViewAllProdActivity.class);

        // View-all uses the same first-page and next-page paths as the category listing.
        SERVER.breakNext("/ws/lovelyproduct.php", NO_PRODUCTS);
        ViewAllProdActivity none = launch(ViewAllProdActivity.class, all);
        settle();
        assertEquals(View.GONE, none.findViewById(R.id.loadmore).getVisibility());

        SERVER.breakNext("/ws/lovelyproduct.php", "not json");
        ViewAllProdActivity broken = launch(ViewAllProdActivity.class, all);
        settle();
        broken.findViewById(R.id.loadmore).performClick();
        assertNull(((GridView) broken.findViewById(R.id.expandable_listview)).getAdapter());

        ViewAllProdActivity products = launch(ViewAllProdActivity.class, all);
        GridView grid = products.findViewById(R.id.expandable_listview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // No final button check here, since eighteen products leave more pages after the second.
        loadMoreSurvivesBrokenReplies(grid, products.findViewById(R.id.loadmore), "/ws/lovelyproduct1.php", 4);
    }
}
