/*
 * Runs the checkout path from billing through shipping and payment to the thank-you, status and
 * order-history screens, checking the orders recorded by SERVER for user 1. Before each test the
 * home screen is opened and the two-line cart is saved with the first line raised to quantity 2,
 * so orders total 2900. pay picks a payment mode, clicks pay, then blocks until user 1's order
 * count grows. payment() asserts the 2,900 total first, which also checks that the cart carried
 * over. Several tests use breakNext to make the next reply on one server path malformed, then
 * check that the screen stays usable.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import clothing.myrealket.ccavenuenonseamless.StatusActivity;
import clothing.myrealket.models.PrefUtils;
import instamojo.library.InstamojoPay;
import shopserver.ShopServer;

public class CheckoutTest extends ShopTestSupport {

    @Before
    public void signInAsGuestWithACart() {
        home();
        CartTest.fillCart();
        CartActivity cart = CartTest.cart();
        CartTest.press(cart.findViewById(R.id.listCart), 0, R.id.add);
    }

    @After
    public void leaveThePaymentUnpaid() {
        // The paid flag is reset after every test, so a test that sets it cannot make a later
        // test's card payment succeed.
        InstamojoPay.setPaid(false);
    }

    static ShopServer.Order newestOrder() {
        // The first entry of user 1's orders is the one treated as the newest.
        return SERVER.ordersOf("1").get(0);
    }

    static PaymentActivity payment() {
        PaymentActivity payment = launch(PaymentActivity.class);
        assertEquals("Rs. 2,900", text(payment, R.id.total2));
        return payment;
    }

    /** Pays by the mode at that position of the payment list and waits for the order to be posted. */
    static void pay(PaymentActivity payment, int mode) {
        // The count is read before paying so the wait ends only when a new order arrives, not on
        // orders placed earlier.
        int orders = SERVER.ordersOf("1").size();
        clickItem(payment.findViewById(R.id.list), mode);
        payment.findViewById(R.id.pay).performClick();
        waitFor(() -> SERVER.ordersOf("1").size() > orders);
    }

    static String payCashOnDelivery() {
        // Position 1 of the payment list is cash on delivery, as billingAndShippingLeadToPayment
        // checks.
        pay(payment(), 1);
        started(ThankYouActivity.class);
        return newestOrder().invoiceId;
    }

    @Test
    public void billingAndShippingLeadToPayment() {
        // A saved first name is prefilled into the billing form, and the edited name is saved back
        // when the form is continued.
        PrefUtils.setfname("Asha", app());
        CheckoutActivity billing = launch(CheckoutActivity.class);
        assertEquals("Asha", text(billing, R.id.name2));
        ((EditText) billing.findViewById(R.id.name2)).setText("Ravi");
        ((EditText) billing.findViewById(R.id.address2)).setText("4 Hill Road");
        billing.findViewById(R.id.order).performClick();
        assertEquals("Ravi", PrefUtils.getfname(app()));

        // started returns the intent the billing screen sent, and launching with that same intent
        // checks that shipping works from what billing passed.
        ShippingActivity shipping = launch(ShippingActivity.class, started(ShippingActivity.class));
        assertEquals("SHIPPING", text(shipping, R.id.title));
        assertEquals("Step 2/3", text(shipping, R.id.step));
        // The address typed on billing is prefilled as the shipping address and saved again on
        // continue.
        assertEquals("4 Hill Road", text(shipping, R.id.address2));
        shipping.findViewById(R.id.order).performClick();
        assertEquals("4 Hill Road", PrefUtils.getshaddress(app()));

        PaymentActivity payment = launch(PaymentActivity.class, started(PaymentActivity.class));
        assertEquals("Step 3/3", text(payment, R.id.step));
        assertEquals("Rs. 2,900", text(payment, R.id.total2));
        ListView modes = payment.findViewById(R.id.list);
        assertTrue(row(modes, 0).contains("Credit / Debit / Net Banking"));
        assertTrue(row(modes, 1).contains("Cash on Delivery"));
        // Pressing pay with no mode chosen only shows this toast.
        payment.findViewById(R.id.pay).performClick();
        assertEquals("Choose the payment mode", latestToast());
    }

    @Test
    public void cashOnDeliveryConfirmsTheOrderAndThanks() {
        String invoice = payCashOnDelivery();
        // Cash on delivery confirms the order at once, stores the total 2900 as the string 2900.0
        // and posts both cart lines.
        assertEquals("confirmed", newestOrder().state);
        assertEquals("2900.0", newestOrder().total);
        assertEquals(2, newestOrder().lines.size());

        launch(ThankYouActivity.class);
        // Reaching the thank-you screen clears the saved cart.
        assertNull(PrefUtils.getCartList(app()));
        // The server sees the notification for this invoice only some time later, so the test
        // waits for it.
        waitFor(() -> SERVER.notifiedInvoices().contains(invoice));
    }

    @Test
    public void cardPaymentLeftUnpaidShowsTheFailure() {
        PaymentActivity payment = payment();
        // Mode 0 is card payment; with the paid flag false the order stays awaiting payment and a
        // toast starting with Failed: appears.
        pay(payment, 0);
        waitFor(() -> latestToast() != null && latestToast().startsWith("Failed: "));
        assertEquals("awaiting payment", newestOrder().state);
    }

    @Test
    public void paidCardPaymentShowsTheStatus() {
        InstamojoPay.setPaid(true);
        pay(payment(), 0);
        StatusActivity status = launch(StatusActivity.class, started(StatusActivity.class));
        assertEquals("Transaction Successful!", text(status, R.id.textViewStatus));
    }

    @Test
    public void historyListsThePlacedOrderAndItsLines() {
        String invoice = payCashOnDelivery();
        NavigationActivity home = home();
        home.findViewById(R.id.order_history).performClick();
        HistoryActivity history = launch(HistoryActivity.class, started(HistoryActivity.class));
        ListView invoices = history.findViewById(R.id.listview);
        // The invoice list fills after a server reply, so its adapter stays null until then.
        waitFor(() -> invoices.getAdapter() != null);
        assertTrue(row(invoices, 0).contains(invoice));
        clickItem(invoices, 0);

        HistoryDetailActivity detail = launch(HistoryDetailActivity.class, started(HistoryDetailActivity.class));
        assertEquals(invoice, text(detail, R.id.order_id));
        // The detail shows the invoice id, the date the server stored and the total grouped as
        // 2,900.
        assertEquals(newestOrder().date, text(detail, R.id.order_date));
        assertEquals("2,900", text(detail, R.id.total));
        ListView lines = detail.findViewById(R.id.listview);
        waitFor(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getCount());
        assertTrue(row(lines, 0).contains("Silk Saree"));
    }

    @Test
    public void confirmOrderListsTheCartAndPostsTheOrder() {
        PrefUtils.setshfname("Ravi", app());
        PrefUtils.setshaddress("4 Hill Road", app());
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class);
        assertEquals(2, ((ListView) confirm.findViewById(R.id.listview)).getAdapter().getCount());
        // This screen prints the total unformatted as Rs. 2900.0, unlike the grouped 2,900 on the
        // payment screen.
        assertEquals("Rs. 2900.0", text(confirm, R.id.total2));
        assertEquals("Ravi", text(confirm, R.id.name));
        assertEquals("4 Hill Road", text(confirm, R.id.address));

        int orders = SERVER.ordersOf("1").size();
        // Pay here posts the order before payment opens, so the count rises by exactly one and the
        // new order is pending.
        confirm.findViewById(R.id.pay).performClick();
        started(PaymentActivity.class);
        assertEquals(orders + 1, SERVER.ordersOf("1").size());
        assertEquals("pending", newestOrder().state);
    }

    @Test
    public void historySurvivesBrokenRepliesAndBackReturns() {
        // A reply that is not JSON leaves the invoice list without an adapter, and the back button
        // still finishes the screen.
        SERVER.breakNext("/ws/oh.php", "not json");
        HistoryActivity history = launch(HistoryActivity.class);
        waitFor(() -> !history.loading.isShowing());
        assertNull(((ListView) history.findViewById(R.id.listview)).getAdapter());
        history.findViewById(R.id.back).performClick();
        assertTrue(history.isFinishing());

        // The detail screen takes the invoice id and total from preferences.
        PrefUtils.setInvoice_ID("1", app());
        PrefUtils.setInvoice_Total("2900.0", app());
        // An empty product array also leaves the list without an adapter.
        SERVER.breakNext("/ws/ohd.php", "{\"product\":[]}");
        HistoryDetailActivity detail = launch(HistoryDetailActivity.class);
        waitFor(() -> !detail.loading.isShowing());
        assertNull(((ListView) detail.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void confirmOrderAndPaymentOpenWithNoCartSaved() {
        // With no saved cart, confirm shows a total of 0.0 and payment shows 0, and neither posts
        // an order.
        PrefUtils.clearCartListArray(app());
        int orders = SERVER.ordersOf("1").size();
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class);
        assertEquals("Rs. 0.0", text(confirm, R.id.total2));
        confirm.findViewById(R.id.pay).performClick();
        waitFor(() -> !confirm.loading.isShowing());

        PaymentActivity payment = launch(PaymentActivity.class);
        assertEquals("Rs. 0", text(payment, R.id.total2));
        clickItem(payment.findViewById(R.id.list), 1);
        payment.findViewById(R.id.pay).performClick();
        waitFor(() -> !payment.loading.isShowing());
        assertEquals(orders, SERVER.ordersOf("1").size());
    }

    @Test
    public void brokenOrderRepliesLeaveThePaymentScreenStanding() {
        int orders = SERVER.ordersOf("1").size();
        PaymentActivity payment = payment();
        // A malformed reply to the order post leaves the order count unchanged.
        SERVER.breakNext("/ws/order.php", "not json");
        clickItem(payment.findViewById(R.id.list), 1);
        payment.findViewById(R.id.pay).performClick();
        waitFor(() -> !payment.loading.isShowing());
        assertEquals(orders, SERVER.ordersOf("1").size());

        PaymentActivity again = payment();
        // A cash-on-delivery reply carrying only status 1 still lets the order post, but the order
        // stays pending instead of confirmed.
        SERVER.breakNext("/ws/cod.php", "{\"status\":\"1\"}");
        pay(again, 1);
        waitFor(() -> !again.loading.isShowing());
        assertEquals("pending", newestOrder().state);
    }
}
