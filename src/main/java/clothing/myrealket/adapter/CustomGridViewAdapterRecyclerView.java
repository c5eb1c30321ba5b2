package clothing.myrealket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.ProductDetailActivity;
import clothing.myrealket.R;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the image, name and price of each product in home's horizontal lists (the list kind,
 * 0 featured or 1 new arrivals, changes nothing in how they show); a tap opens the product.
 */
public class CustomGridViewAdapterRecyclerView extends RecyclerView.Adapter<CustomGridViewAdapterRecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Product_detail> products;

    public CustomGridViewAdapterRecyclerView(Context context, ArrayList<Product_detail> products, int listKind) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_product_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Product_detail product = products.get(position);
        holder.name.setText(product.getProduct_name());
        holder.price.setText(new DecimalFormat("#,###,###").format(Float.parseFloat(product.getPrice())) + " Rs");
        Picasso.with(context).load(Constants.BASE_URL + product.getSeller_email() + "/" + product.getImage1())
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.setPro_ID(product.getProduct_id(), context);
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("from", Constants.ACTIVITY_NAVIGATION);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageViewProduct);
            name = (TextView) itemView.findViewById(R.id.textViewProductName);
            price = (TextView) itemView.findViewById(R.id.textViewProductPrice);
        }
    }
}
