package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the image, name and price of each product in a grid; the screens set the item clicks.
 */
public class CustomGridViewAdapter extends RowAdapter<Product_detail> {

    public CustomGridViewAdapter(Context context, ArrayList<Product_detail> products) {
        super(context, products, R.layout.row_product_grid);
    }

    /**
     * showProduct is shared with the card adapter, so both row layouts need the same three view
     * ids.
     */
    @Override
    void show(View row, Product_detail product) {
        showProduct(context, row, product);
    }

    /** Fills a product row or card: image, name and price. */
    static void showProduct(Context context, View row, Product_detail product) {
        ((TextView) row.findViewById(R.id.textViewProductName)).setText(product.getProduct_name());
        ((TextView) row.findViewById(R.id.textViewProductPrice)).setText(rupees(product.getPrice()));
        Picasso.with(context).load(Constants.BASE_URL + product.getSeller_email() + "/" + product.getImage1())
                .into((ImageView) row.findViewById(R.id.imageViewProduct));
    }
}
