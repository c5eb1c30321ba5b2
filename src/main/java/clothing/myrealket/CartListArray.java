/*
 * A holder for the cart's list of CartList lines, which PrefUtils saves and loads as the cart.
 */
package clothing.myrealket;

import java.util.ArrayList;

public class CartListArray {
    public ArrayList<CartList> cartListArrayList;

    public ArrayList<CartList> getCartListArrayList() {
        return cartListArrayList;
    }

    public void setCartListArrayList(ArrayList<CartList> cartListArrayList) {
        this.cartListArrayList = cartListArrayList;
    }
}
