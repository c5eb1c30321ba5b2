/*
 * Holds a mutable list of CartList items; the public field and both accessors read and write the
 * same list reference.
 */
package clothing.myrealket.models;

import clothing.myrealket.CartList;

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
