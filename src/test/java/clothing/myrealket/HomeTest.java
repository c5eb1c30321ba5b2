/*
 * Checks the splash and home screens: the flags the splash screen saves, what home loads from the
 * test server, and the drawer's login, logout, share and contact items. Most tests open home
 * through home(), after which user 1 is saved. drawerLogsInAndOut builds the screen itself so it
 * starts signed out and can pause and resume that same screen after waitForHome.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;

public class HomeTest extends ShopTestSupport {

    @Test
    public void splashSetsTheFlagsAndOpensHome() throws InterruptedException {
        launch(SplashActivity.class);
        // The test sleeps 3.3 seconds of real time, which it relies on being past the splash's
        // wait, before expecting home to have started.
        Thread.sleep(3300);
        started(NavigationActivity.class);
        // The splash sets the category id to 0 and the login flag to an empty string.
        assertEquals("0", PrefUtils.geteCat_ID(app()));
        assertEquals("", PrefUtils.getlogin(app()));
    }

    @Test
    public void homeShowsTheShopAndOpensAProduct() {
        CartTest.fillCart();
        NavigationActivity home = home();

        assertEquals("1", PrefUtils.getUser(home).getUser().get(0).getUser_id());
        ListView categories = home.findViewById(R.id.cat_listview);
        assertEquals(2, categories.getAdapter().getCount());
        assertTrue(row(categories, 0).contains("Women"));
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewPagerSlider)).getAdapter().getCount());
        // The cart badge counts the two saved lines.
        assertEquals("2", text(home, R.id.count));

        RecyclerView featured = home.findViewById(R.id.expandable_listview);
        // Both product lists start with four items. Load more adds four to the first list only,
        // making eight, while the second list stays at four.
        assertEquals(4, featured.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.expandable_listview1)).getAdapter().getItemCount());
        home.findViewById(R.id.loadmore).performClick();
        waitFor(() -> featured.getAdapter().getItemCount() == 8);
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.expandable_listview1)).getAdapter().getItemCount());

        RecyclerView.Adapter adapter = featured.getAdapter();
        // A holder is created and bound by hand for position 0 so its item view can be read and
        // clicked.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(featured, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertTrue(allText(holder.itemView).contains("Silk Saree"));
        holder.itemView.performClick();
        Intent detail = started(ProductDetailActivity.class);
        // Clicking the product passes the navigation screen as the from extra and saves the
        // product id for the detail screen.
        assertEquals(Constants.ACTIVITY_NAVIGATION, detail.getIntExtra("from", 0));
        assertEquals("1", PrefUtils.getePro_ID(app()));
    }

    @Test
    public void drawerLogsInAndOut() {
        // Built directly rather than through home(), so the label first reads Login and the
        // controller can pause and resume this same screen.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity home = controller.get();
        assertEquals("Login", text(home, R.id.loginLogout));
        home.findViewById(R.id.logout).performClick();
        started(LoginActivity.class);

        waitForHome(home);
        // The label changes to Logout only after the screen resumes with the user that waitForHome
        // brought back.
        controller.pause().resume();
        assertEquals("Logout", text(home, R.id.loginLogout));
        home.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to Logout this application?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the logout dialog clears the saved user and opens login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(LoginActivity.class);
        assertNull(PrefUtils.getUser(app()));
    }

    @Test
    public void drawerSharesTheAppLink() {
        NavigationActivity home = home();
        home.findViewById(R.id.share).performClick();
        // The share item opens a chooser that wraps a send intent whose text contains the app's
        // package id.
        Intent chooser = started(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=clothing.myrealket"));
    }

    @Test
    public void contactUsShowsTheStore() {
        NavigationActivity home = home();
        home.findViewById(R.id.contact_us).performClick();
        ContactUsActivity contact = launch(ContactUsActivity.class, started(ContactUsActivity.class));
        // Store details arrive from a server reply, so the test waits until the name is filled.
        waitFor(() -> !text(contact, R.id.stor_name).isEmpty());
        assertEquals("My Realket Clothing", text(contact, R.id.stor_name));
        assertEquals("Priya Sharma", text(contact, R.id.name));
        assertEquals("support@shop.example", text(contact, R.id.email));
        assertEquals("+91 98765 43210", text(contact, R.id.phone));
        assertEquals("12 MG Road, Bengaluru 560001, India", text(contact, R.id.address));
        contact.findViewById(R.id.back).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void loadMoreWithNoFeaturedProductsDoesNothing() {
        // The next first-page reply reports no featured products.
        SERVER.breakNext("/ws/bukpic/first_page.php", "{\"status\":\"0\",\"total\":\"0\"}");
        NavigationActivity home = launch(NavigationActivity.class);
        RecyclerView featured = home.findViewById(R.id.expandable_listview);
        // Waits until the second list has an adapter and every dialog has closed, so loading has
        // finished before load more is pressed.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.expandable_listview1)).getAdapter() != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        home.findViewById(R.id.loadmore).performClick();
        // Load more then leaves the featured list without an adapter.
        assertNull(featured.getAdapter());
    }
}
