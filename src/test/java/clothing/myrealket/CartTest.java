/*
 * Drives the cart screen through its list rows and checks the cart saved in preferences after each
 * press. fillCart stores a two-line cart and cart() launches the screen as the navigation screen
 * opens it. press builds a fresh row from the adapter and clicks one of its buttons, and line
 * reads a saved line back. Every test must therefore fill or clear the saved cart before
 * launching. Totals are checked as formatted text: the two lines start at 1200 and 500, which
 * gives 1,700.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannedString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;

public class CartTest extends ShopTestSupport {
    /**
     * Picture URL shared by both saved lines, built from the shop's base URL.
     */
    static final String IMAGE = Constants.BASE_URL + "seller@shop.example/saree1.jpg";

    /** Two lines as product detail stores them: 1200 at quantity 1, and 500 at quantity 1. */
    static void fillCart() {
        CartListArray cart = new CartListArray();
        cart.cartListArrayList = new ArrayList<>(Arrays.asList(
                new CartList("1", "Silk Saree", "1200", "1200", IMAGE, "seller@shop.example", "M", "1", "Red"),
                new CartList("8", "Cotton Kurti", "500", "500", IMAGE, "seller@shop.example", "", "1", "")));
        // Tests call this before cart() so the screen reads exactly these two lines when it
        // starts.
        PrefUtils.setCartList(cart, app());
    }

    static CartActivity cart() {
        // The from extra marks the navigation screen as the one that opened the cart.
        Intent intent = new Intent(app(), CartActivity.class).putExtra("from", Constants.ACTIVITY_NAVIGATION);
        return launch(CartActivity.class, intent);
    }

    static void press(ListView list, int position, int button) {
        // A new row is taken from the adapter instead of the one on screen, so each press acts on
        // a row bound to the data as it is now.
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
    }

    static CartList line(int position) {
        // Reads the line from preferences, not from the adapter, so assertions see what the screen
        // saved.
        return PrefUtils.getCartList(app()).getCartListArrayList().get(position);
    }

    @Test
    public void cartShowsLinesAndTotalsThemAndOrders() {
        fillCart();
        CartActivity cart = cart();
        ListView list = cart.findViewById(R.id.listCart);
        assertEquals(2, list.getAdapter().getCount());
        String row = row(list, 0);
        assertTrue(row, row.contains("Silk Saree") && row.contains("Size: M") && row.contains("Color: Red")
                && row.contains("Rs. 1,200"));
        assertEquals("Total : 1,700 Rs", text(cart, R.id.totalprice));

        // One add doubles the first line to quantity 2 and line price 2 × 1200 = 2400, so the
        // total becomes 2400 + 500 = 2900.
        press(list, 0, R.id.add);
        assertEquals("2", line(0).getQuantity());
        assertTrue(row(list, 0).contains("Rs. 2,400"));
        assertEquals("Total : 2,900 Rs", text(cart, R.id.totalprice));

        cart.findViewById(R.id.order).performClick();
        started(CheckoutActivity.class);
    }

    @Test
    public void quantityStaysBetweenOneAndNineAndPricesTheLine() {
        fillCart();
        CartActivity cart = cart();
        ListView list = cart.findViewById(R.id.listCart);
        // Ten adds from quantity 1 would reach 11, but the quantity stops at 9, so the line price
        // is 9 × 1200 = 10800 and the total is 10800 + 500 = 11300.
        for (int i = 0; i < 10; i++) {
            press(list, 0, R.id.add);
        }
        assertEquals("9", line(0).getQuantity());
        assertEquals(10800.0, Double.parseDouble(line(0).getProductPrice()), 0);
        assertEquals("Total : 11,300 Rs", text(cart, R.id.totalprice));

        // Ten removes from 9 would pass below zero, but the quantity stops at 1 and the price
        // returns to the unit price of 1200.
        for (int i = 0; i < 10; i++) {
            press(list, 0, R.id.remove);
        }
        assertEquals("1", line(0).getQuantity());
        assertEquals(1200.0, Double.parseDouble(line(0).getProductPrice()), 0);
        // At quantity 1 the remove button of a freshly built row is not clickable.
        assertFalse(list.getAdapter().getView(0, null, list).findViewById(R.id.remove).isClickable());
    }

    @Test
    public void deletingEveryLineShowsTheEmptyCart() {
        fillCart();
        CartActivity cart = cart();
        ListView list = cart.findViewById(R.id.listCart);
        // Row 0 is deleted twice because after the first delete the kurti moves up to position 0,
        // and the total then shows only its 500.
        press(list, 0, R.id.delete);
        assertEquals("Total : 500 Rs", text(cart, R.id.totalprice));
        press(list, 0, R.id.delete);
        assertEquals(0, PrefUtils.getCartList(app()).getCartListArrayList().size());
        // With no lines left, the switcher shows the empty-cart layout and the bottom bar is gone.
        ViewSwitcher switcher = cart.findViewById(R.id.viewSwitcherCart);
        assertEquals(R.id.linearLayoutEmptyCart, switcher.getCurrentView().getId());
        assertEquals(View.GONE, cart.findViewById(R.id.butooml).getVisibility());
    }

    @Test
    public void quantityFilterKeepsTheTypedNumberInRange() {
        // Bounds are given as strings here and as ints below, and the second filter has them
        // reversed.
        InputFilterMinMax filter = new InputFilterMinMax("0", "9");
        // A null result keeps the typed text, since 7 lies within 0 to 9.
        assertNull(filter.filter("7", 0, 1, new SpannedString(""), 0, 0));
        // Typing 2 after an existing 1 would make 12, which is above 9, so the filter returns an
        // empty string and the digit is dropped.
        assertEquals("", filter.filter("2", 0, 1, new SpannedString("1"), 1, 1));
        assertEquals("", filter.filter("x", 0, 1, new SpannedString(""), 0, 0));
        // With min 9 and max 0 the value 5 is still accepted, so the bounds work in either order.
        assertNull(new InputFilterMinMax(9, 0).filter("5", 0, 1, new SpannedString(""), 0, 0));
    }

    @Test
    public void aRecycledRowShowsTheSizeAndColourOfItsOwnLine() {
        fillCart();
        ListView list = cart().findViewById(R.id.listCart);
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.linearLayoutVariant).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.productColor).getVisibility());

        row = list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.productSize).getVisibility());
        assertEquals("Size: M", ((TextView) row.findViewById(R.id.productSize)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.productColor).getVisibility());
        assertEquals("Color: Red", ((TextView) row.findViewById(R.id.productColor)).getText().toString());
    }

    @Test
    public void cartOpensWithNoCartSaved() {
        // With no cart saved the screen must still open, and its bottom bar is gone.
        PrefUtils.clearCartListArray(app());
        CartActivity cart = cart();
        assertEquals(View.GONE, cart.findViewById(R.id.butooml).getVisibility());
    }
}
