/*
 * Checks the product detail screen for product 1, which has sizes, colours and an MRP, and for
 * product 8, which has none of these. It also covers the description, features and picture
 * dialogs, adding to the cart, and the margin dialog that prices a WhatsApp share. detail() opens
 * a product by saving its id in preferences, then waits until the title has loaded. A share's
 * picture loads end only after the main looper's clock moves on, so waitForPictureLoads moves it
 * 500 ms on each poll.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import clothing.myrealket.Dialog.CustomDialog;
import clothing.myrealket.models.PrefUtils;

public class ProductDetailTest extends ShopTestSupport {
    /**
     * Product 1's description, which the description dialog and every share text must contain word
     * for word.
     */
    static final String DESCRIPTION = "Pure silk saree with a zari border and a matching blouse piece.";

    /** Opens a product's detail as the product lists do: its id goes through the preferences. */
    static ProductDetailActivity detail(String id) {
        PrefUtils.setPro_ID(id, app());
        ProductDetailActivity detail = launch(ProductDetailActivity.class);
        // The title is filled from the server reply, so an empty title means the product has not
        // loaded yet.
        waitFor(() -> !text(detail, R.id.pro_title).isEmpty());
        return detail;
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits, moving the clock on, until the share's picture loads have ended (Picasso answers them after a delay). */
    static void waitForPictureLoads(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    /** The WhatsApp share, sent once its picture loads have ended; other started screens are passed over. */
    static Intent whatsAppShare() {
        Intent[] share = new Intent[1];
        // nextStarted gives null until such an intent has been started, so the wait ends on the
        // first one.
        waitForPictureLoads(() -> (share[0] = nextStarted(intent -> "com.whatsapp".equals(intent.getPackage()))) != null);
        return share[0];
    }

    @Test
    public void detailShowsTheProductItsDialogsAndPictures() {
        ProductDetailActivity detail = detail("1");
        assertEquals("Silk Saree", text(detail, R.id.pro_title));
        // Prices are grouped, so 1200 shows as 1,200 Rs and the MRP 1500 as 1,500 Rs with
        // strike-through.
        assertEquals("1,200 Rs", text(detail, R.id.price));
        TextView mrp = detail.findViewById(R.id.mrp);
        assertEquals("1,500 Rs", mrp.getText().toString());
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(DESCRIPTION, text(detail, R.id.desc));
        // Product 1's spinners hold four size entries and three colour entries.
        assertEquals(4, ((Spinner) detail.findViewById(R.id.psize)).getAdapter().getCount());
        assertEquals(3, ((Spinner) detail.findViewById(R.id.pColor)).getAdapter().getCount());
        assertEquals("Fabric", text(detail, R.id.variant_type4));
        assertEquals("Silk", text(detail, R.id.variant_value4));
        assertEquals(View.GONE, detail.findViewById(R.id.variant_type5).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.l3).getVisibility());

        detail.findViewById(R.id.product).performClick();
        assertEquals("Product Description:\n\n" + DESCRIPTION, dialogText(ShadowDialog.getLatestDialog(), R.id.textViewProdSpec));
        detail.findViewById(R.id.features).performClick();
        Dialog features = ShadowDialog.getLatestDialog();
        assertEquals("Fabric", dialogText(features, R.id.variant_type4));
        assertEquals("M", dialogText(features, R.id.variant_value2));

        // Clicking the second thumbnail and then the main picture sends imagePos 2, and the
        // slider's three pages open at index 1.
        detail.findViewById(R.id.imageView2).performClick();
        detail.findViewById(R.id.imageView).performClick();
        Intent slider = started(ImageSliderActivity.class);
        assertEquals(2, slider.getIntExtra("imagePos", 0));
        ViewPager pictures = launch(ImageSliderActivity.class, slider).findViewById(R.id.viewPager);
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(1, pictures.getCurrentItem());
    }

    @Test
    public void productWithoutSizesColoursOrMrpHidesThem() {
        ProductDetailActivity detail = detail("8");
        assertEquals("500 Rs", text(detail, R.id.price));
        // Without an MRP the MRP view is invisible rather than gone; without sizes or colours the
        // spinners and the first variant row are gone.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mrp).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.psize).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pColor).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.variant_type1).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.l2).getVisibility());
    }

    @Test
    public void addToCartStoresALineAndBuyNowOpensTheCart() {
        ProductDetailActivity detail = detail("1");
        ((Spinner) detail.findViewById(R.id.psize)).setSelection(1);
        ((Spinner) detail.findViewById(R.id.pColor)).setSelection(1);
        // Selection 1 picks M and Maroon, and idling the main looper lets the selection listeners
        // run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.addtocart).performClick();

        CartList line = PrefUtils.getCartList(app()).getCartListArrayList().get(0);
        assertEquals("1", line.getProductId());
        assertEquals("M", line.getProductsize());
        assertEquals("Maroon", line.getProdColor());
        assertEquals("1", line.getQuantity());
        assertEquals("1200", line.getProductPrice());
        // After adding, the badge shows one line and view cart replaces add to cart.
        assertEquals("1", text(detail, R.id.count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.viewcart).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.addtocart).getVisibility());

        // Reopening product 1 with the same size and colour finds its line in the cart, so view
        // cart shows and buy now is hidden.
        ProductDetailActivity again = detail("1");
        ((Spinner) again.findViewById(R.id.psize)).setSelection(1);
        ((Spinner) again.findViewById(R.id.pColor)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.viewcart).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.buynow).getVisibility());

        // Product 8 has no line yet, so buy now is shown; pressing it adds the line and opens the
        // cart, making two lines.
        ProductDetailActivity kurti = detail("8");
        assertEquals(View.VISIBLE, kurti.findViewById(R.id.buynow).getVisibility());
        kurti.findViewById(R.id.buynow).performClick();
        started(CartActivity.class);
        assertEquals(2, PrefUtils.getCartList(app()).getCartListArrayList().size());
    }

    @Test
    public void marginDialogPricesTheShareAndSendsItToWhatsApp() {
        ProductDetailActivity detail = detail("1");
        detail.findViewById(R.id.imageViewWhatsapp).performClick();
        Dialog margin = ShadowDialog.getLatestDialog();
        // With base price 1200 and margin 10, the default and radio2 treat the margin as a
        // percentage (1200 × 1.10 = 1320), while radio1 adds it as rupees (1200 + 10 = 1210).
        assertEquals("Rs. 1200.0", dialogText(margin, R.id.editTextDefPrice));
        ((EditText) margin.findViewById(R.id.editTextMargin)).setText("10");
        assertEquals("Rs. 1320.0", dialogText(margin, R.id.editTextfinalPrice));
        ((RadioButton) margin.findViewById(R.id.radio1)).setChecked(true);
        assertEquals("Rs. 1210.0", dialogText(margin, R.id.editTextfinalPrice));
        ((RadioButton) margin.findViewById(R.id.radio2)).setChecked(true);
        assertEquals("Rs. 1320.0", dialogText(margin, R.id.editTextfinalPrice));

        margin.findViewById(R.id.share).performClick();
        Intent share = whatsAppShare();
        // The shared text is the description followed by the final price.
        assertEquals(DESCRIPTION + "\n\nPrice: 1320.0 Rs.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void marginDialogSharesTheOriginalPriceAndTakesAPartlyTypedMargin() {
        ProductDetailActivity detail = detail("1");
        detail.findViewById(R.id.imageViewWhatsapp).performClick();
        Dialog margin = ShadowDialog.getLatestDialog();
        // Sharing with no margin typed sends the base price 1200.0.
        margin.findViewById(R.id.share).performClick();
        assertEquals(DESCRIPTION + "\n\nPrice: 1200.0 Rs.", whatsAppShare().getStringExtra(Intent.EXTRA_TEXT));

        ((EditText) margin.findViewById(R.id.editTextMargin)).setText(".");
        assertEquals("Rs. 1200.0", dialogText(margin, R.id.editTextfinalPrice));
        ((RadioButton) margin.findViewById(R.id.radio1)).setChecked(true);
        assertEquals("Rs. 1200.0", dialogText(margin, R.id.editTextfinalPrice));
    }

    @Test
    public void detailTakesANullFirstPictureAndAnMrpWithDecimals() {
        // The next detail reply has a null first image and a decimal MRP. 1500.50 is shown as
        // 1,500 Rs and l1 is invisible.
        SERVER.breakNext("/ws/productdetail.php", "{\"status\":\"1\",\"detail\":[{\"product_id\":\"1\",\"product_name\":\"Silk Saree\","
                + "\"price\":\"1200\",\"mrp\":\"1500.50\",\"image1\":null,\"seller_email\":\"seller@shop.example\"}]}");
        ProductDetailActivity detail = detail("1");
        assertEquals("1,500 Rs", text(detail, R.id.mrp));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.l1).getVisibility());
    }

    @Test
    public void shareBeforeTheProductHasLoadedDoesNothing() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        // Offline, the product never loads, so tapping share must not open the margin dialog.
        network.setDefaultNetworkActive(false);
        PrefUtils.setPro_ID("1", app());
        ProductDetailActivity offline = launch(ProductDetailActivity.class);
        offline.findViewById(R.id.imageViewWhatsapp).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void shareWithoutWhatsAppSaysSo() {
        ProductDetailActivity detail = detail("1");
        // checkActivities makes starting an intent that no activity handles fail, as when the
        // share app is missing, and the screen answers with a custom toast.
        shadowOf(app()).checkActivities(true);
        detail.findViewById(R.id.imageViewWhatsapp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        waitForPictureLoads(() -> ShadowToast.showedCustomToast("WhatsApp is not installed", R.id.text));
    }
}
