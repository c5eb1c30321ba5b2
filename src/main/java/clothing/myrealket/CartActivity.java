/*
 * Shows the shopping cart saved through PrefUtils, lets the user change quantities or delete
 * lines, and keeps the displayed total in step with the stored cart. onCreate reads the "from"
 * extra, binds the views, loads the cart into myCartListArray and attaches CartListAdapter only
 * when the cart has items. Each add, remove or delete in the adapter edits that same shared cart
 * object, saves it back through PrefUtils.setCartList, refreshes the list and calls count() to
 * redraw the total. Leaving goes to checkout or back to the screen named by the "from" extra, and
 * this activity finishes either way.
 */
package clothing.myrealket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class CartActivity extends AppCompatActivity {
    private LinearLayout linearLayoutEmptyCart;
    TextView totalprice;
    ImageView back;
    LinearLayout order;
    LinearLayout butooml;
    private LinearLayout linearLayoutVariant;
    private ViewSwitcher viewSwitcherCart;
    ListView listCart;
    private Toolbar toolbar;
    /**
     * Caller code from the "from" extra, compared against Constants in onBackPressed to choose
     * where back goes.
     */
    private int fromScreen;
    /**
     * The cart loaded in UIReferences; the adapter holds this same object, so its edits and
     * deletes change it directly before each save.
     */
    private CartListArray myCartListArray;
    /**
     * Stays null when the cart was empty at start, because onCreate creates the adapter only when
     * there are items.
     */
    private CartListAdapter cartListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // With no extra this is 0, which, unless a Constants value is 0, falls to the else branch
        // of onBackPressed and opens NavigationActivity.
        fromScreen = getIntent().getIntExtra("from", 0);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must run before UIEventListeners, which sets listeners on the back and order views found
        // here.
        UIReferences();
        UIEventListeners();

        // The list adapter is attached only when the saved cart has items. With an empty or unsaved
        // cart the bottom bar is hidden and the list keeps no adapter.
        if (PrefUtils.getCartList(this) != null && PrefUtils.getCartList(this).getCartListArrayList().size() != 0) {
            cartListAdapter = new CartListAdapter(this, myCartListArray);
            listCart.setAdapter(cartListAdapter);
            butooml.setVisibility(View.VISIBLE);
        } else {
            butooml.setVisibility(View.GONE);
        }
        count();
    }

    private void UIReferences() {
        back = toolbar.findViewById(R.id.back);
        order = findViewById(R.id.order);
        butooml = findViewById(R.id.butooml);
        // Read once here; count() and the delete handler read the saved cart again rather than
        // using this field.
        myCartListArray = PrefUtils.getCartList(this);

        listCart = findViewById(R.id.listCart);
        viewSwitcherCart = findViewById(R.id.viewSwitcherCart);
        linearLayoutEmptyCart = findViewById(R.id.linearLayoutEmptyCart);
        linearLayoutVariant = findViewById(R.id.linearLayoutVariant);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CartActivity.this, CheckoutActivity.class);

                startActivity(intent);

                // Finishing removes the cart from the back stack, so back from checkout does not
                // land here.
                finish();


            }
        });


    }

    /**
     * Sums the stored line prices and writes the result into the total view; when the cart is null
     * or empty the text is left as it was.
     */
    private void count() {
        totalprice = findViewById(R.id.totalprice);
        if (PrefUtils.getCartList(this) != null && PrefUtils.getCartList(this).getCartListArrayList().size() != 0) {
            double finalcount = 0;
            CartListArray mycart = PrefUtils.getCartList(this);
            for (int i = 0; i < mycart.getCartListArrayList().size(); i++) {
                // productPrice holds the line total (unit price times quantity) once the add or
                // remove buttons have changed it, so one sum covers every quantity.
                double price = Double.parseDouble(mycart.getCartListArrayList().get(i).getProductPrice());
                finalcount = finalcount + price;
            }
            // No fraction digits, so the sum is rounded: lines of 1200.0 and 2500.0 show "Total :
            // 3,700 Rs".
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String yourFancyCurrency = formatter.format(finalcount);
            totalprice.setText("Total : " + yourFancyCurrency + " Rs");
        }
    }

    /**
     * Builds a short toast from the toast_custom layout showing the launcher icon and the given
     * text, centred vertically on screen.
     */
    protected void CustomToast(String Text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(Text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        if (fromScreen == Constants.ACTIVITY_NAVIGATION) {

            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            finish();
        } else if (fromScreen == Constants.ACTIVITY_PRODUCT_DETAIL) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /*______________________________________________LISTAdapter______________________________________________________________*/
    class CartListAdapter extends BaseAdapter {
        /**
         * Built from myCartListArray in onCreate, so it is the same object the handlers save.
         */
        private Context context;
        CartListArray cartListArray;

        public CartListAdapter(Context context, CartListArray cartListArray) {
            this.context = context;
            this.cartListArray = cartListArray;
        }

        @Override
        public int getCount() {
            return cartListArray.getCartListArrayList().size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the row position itself rather than the cart line.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final MyViewHolder holder;
            // A new row inflates its layout once and stores its views in a MyViewHolder tag;
            // recycled rows reuse that holder.
            if (view == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.layout_cart, viewGroup, false);
                holder = new MyViewHolder();
                holder.imageProduct = view.findViewById(R.id.imageProduct);
                holder.productName = view.findViewById(R.id.productName);
                holder.productPrice = view.findViewById(R.id.productPrice);
                holder.quantity = view.findViewById(R.id.quantity);
                holder.productsize = view.findViewById(R.id.productSize);
                // Limits typed quantities to the 0 to 9 range, the same limit the add button
                // enforces.
                holder.quantity.setFilters(new InputFilter[]{new InputFilterMinMax("0", "9")});
                holder.add = view.findViewById(R.id.add);
                holder.remove = view.findViewById(R.id.remove);
                holder.delete = view.findViewById(R.id.delete);


                holder.linearLayoutVariant = view.findViewById(R.id.linearLayoutVariant);
                holder.productColor = view.findViewById(R.id.productColor);


                view.setTag(holder);

            } else {
                holder = (MyViewHolder) view.getTag();
            }

            // Size and colour are set on every bind, so a recycled row view shows only the variant
            // of the line it now holds.
            holder.linearLayoutVariant.setVisibility(View.GONE);
            // Colour is hidden first so that a recycled row never keeps a colour from another
            // line.
            holder.productColor.setVisibility(View.GONE);
            if (cartListArray.getCartListArrayList().get(position).getProductsize() != null
                    && !cartListArray.getCartListArrayList().get(position).getProductsize().equals("")) {
                holder.linearLayoutVariant.setVisibility(View.VISIBLE);
                holder.productsize.setVisibility(View.VISIBLE);
                holder.productsize.setText("Size: " + cartListArray.getCartListArrayList().get(position).getProductsize());
            } else {
                holder.productsize.setVisibility(View.GONE);
            }


            if (cartListArray.getCartListArrayList().get(position).getProdColor() != null) {
                if (!cartListArray.getCartListArrayList().get(position).getProdColor().equals("")) {
                    holder.linearLayoutVariant.setVisibility(View.VISIBLE);
                    holder.productColor.setVisibility(View.VISIBLE);
                    holder.productColor.setText("Color: " + cartListArray.getCartListArrayList().get(position).getProdColor());
                }
            }

            holder.productName.setText(cartListArray.getCartListArrayList().get(position).getProductName());

            // Shows the stored line total, rounded to whole units: "1499.0" becomes "Rs. 1,499".
            float price = Float.parseFloat(cartListArray.getCartListArrayList().get(position).getProductPrice());
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String yourFancyCurrency = formatter.format(price);
            holder.productPrice.setText("Rs. " + yourFancyCurrency);

            // A quantity of "1" greys out and disables the minus button so the count cannot go
            // below one.
            if (cartListArray.getCartListArrayList().get(position).getQuantity().equalsIgnoreCase("1")) {
                holder.remove.setClickable(false);
                holder.remove.setColorFilter(getResources().getColor(R.color.gray));
            } else {
                holder.remove.setClickable(true);
                holder.remove.setColorFilter(getResources().getColor(R.color.black));
            }
            holder.quantity.setText(cartListArray.getCartListArrayList().get(position).getQuantity());

            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raises the quantity unless it is already 9 and recomputes the line total
                    // from getTotaproductPrice, which is multiplied as the unit price: unit 500
                    // with quantity 2 becomes quantity 3 and productPrice "1500.0".
                    int Quantity = Integer.parseInt(cartListArray.getCartListArrayList().get(position).getQuantity());
                    if (!String.valueOf(Quantity).equalsIgnoreCase("9")) {
                        Quantity++;
                        cartListArray.getCartListArrayList().get(position).setQuantity("" + Quantity);
                        double totalprice = Double.parseDouble(cartListArray.getCartListArrayList().get(position).getTotaproductPrice());
                        totalprice = totalprice * Quantity;
                        cartListArray.getCartListArrayList().get(position).setProductPrice("" + totalprice);
                        // Both names point to the same list here, so this assignment changes
                        // nothing before the save.
                        myCartListArray.cartListArrayList = cartListArray.getCartListArrayList();
                        PrefUtils.setCartList(myCartListArray, CartActivity.this);
                        // Refreshing rebinds every visible row, and count() then recomputes the
                        // footer total from the saved cart.
                        cartListAdapter.notifyDataSetChanged();
                        count();
                    }
                    // Updates the minus button of this row at once, without waiting for the
                    // rebind.
                    if (cartListArray.getCartListArrayList().get(position).getQuantity().equalsIgnoreCase("1")) {
                        holder.remove.setClickable(false);
                        holder.remove.setColorFilter(getResources().getColor(R.color.gray));
                    } else {
                        holder.remove.setClickable(true);
                        holder.remove.setColorFilter(getResources().getColor(R.color.black));
                    }
                }
            });
            // The minus listener is attached only while the line's quantity is above 1 at bind
            // time.
            if (!cartListArray.getCartListArrayList().get(position).getQuantity().equalsIgnoreCase("1")) {
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int Quantity = Integer.parseInt(cartListArray.getCartListArrayList().get(position).getQuantity());
                        // Only lowers the quantity above 1; at 1 it stays 1 and the line total is
                        // recomputed unchanged.
                        Quantity = (Quantity != 1) ? Quantity - 1 : Quantity;
                        cartListArray.getCartListArrayList().get(position).setQuantity(String.format("%d", Quantity));
                        double totalprice = Double.parseDouble(cartListArray.getCartListArrayList().get(position).getTotaproductPrice());
                        double quantitynow = Double.parseDouble(cartListArray.getCartListArrayList().get(position).getQuantity());
                        // Unit price times the new quantity: unit 500 going from 3 to 2 stores
                        // "1000.0".
                        totalprice = totalprice * quantitynow;
                        cartListArray.getCartListArrayList().get(position).setProductPrice("" + totalprice);
                        myCartListArray.cartListArrayList = cartListArray.getCartListArrayList();
                        PrefUtils.setCartList(myCartListArray, CartActivity.this);
                        cartListAdapter.notifyDataSetChanged();
                        count();
                        if (cartListArray.getCartListArrayList().get(position).getQuantity().equalsIgnoreCase("1")) {
                            holder.remove.setClickable(false);
                            holder.remove.setColorFilter(getResources().getColor(R.color.gray));
                        } else {
                            holder.remove.setClickable(true);
                            holder.remove.setColorFilter(getResources().getColor(R.color.black));
                        }
                    }
                });
            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the row position captured at bind time, then saves and refreshes
                    // before checking whether the cart is now empty.
                    myCartListArray.getCartListArrayList().remove(position);
                    PrefUtils.setCartList(myCartListArray, CartActivity.this);
                    cartListAdapter.notifyDataSetChanged();
                    if (PrefUtils.getCartList(CartActivity.this).getCartListArrayList().size() != 0) {
                        count();
                    } else {
                        // On an empty cart count() leaves the old total text, but the bar holding
                        // it is hidden on the next line.
                        count();
                        butooml.setVisibility(View.GONE);
                        // When the list is showing, the switcher moves to its other child once the
                        // last line is gone.
                        if (viewSwitcherCart.getCurrentView() == listCart)
                            viewSwitcherCart.showNext();
                    }
                    // Falls back to NavigationActivity when the saved cart reads back as null.
                    if (PrefUtils.getCartList(CartActivity.this) == null) {
                        Intent intent = new Intent(CartActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            // Picasso loads the image URL of the line into the row image on every bind.
            Picasso.with(context).load(cartListArray.getCartListArrayList().get(position).getProductImage()).into(holder.imageProduct);
            return view;
        }

        /**
         * Caches the row's views so getView skips findViewById on recycled rows.
         */
        private class MyViewHolder {

            TextView productName;
            TextView productPrice;
            TextView quantity;
            ImageView add;
            ImageView remove;
            ImageView imageProduct;
            LinearLayout linearLayoutVariant;
            TextView productColor;
            TextView productsize;
            ImageView delete;
        }
    }
}
