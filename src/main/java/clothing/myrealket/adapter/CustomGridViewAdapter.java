package clothing.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the image, name and price of each product in a grid; the screens set the item clicks.
 */
public class CustomGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Product_detail> products;

    public CustomGridViewAdapter(Context context, ArrayList<Product_detail> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_product_grid, parent, false);
        }
        Product_detail product = products.get(position);
        ((TextView) convertView.findViewById(R.id.textViewProductName)).setText(product.getProduct_name());
        ((TextView) convertView.findViewById(R.id.textViewProductPrice)).setText(
                new DecimalFormat("#,###,###").format(Float.parseFloat(product.getPrice())) + " Rs");
        Picasso.with(context).load(Constants.BASE_URL + product.getSeller_email() + "/" + product.getImage1())
                .into((ImageView) convertView.findViewById(R.id.imageViewProduct));
        return convertView;
    }
}
