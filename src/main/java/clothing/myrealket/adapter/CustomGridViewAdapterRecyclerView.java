/*
 * Binds each product to a card through the shared showProduct filler and gives the card a tap that
 * stores the product id in PrefUtils and then opens ProductDetailActivity. The list is kept by
 * reference and read at each bind.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clothing.myrealket.ProductDetailActivity;
import clothing.myrealket.R;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_detail;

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
        // attachToRoot is false because RecyclerView attaches the card itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_product_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listener below can read the product of this position.
        final Product_detail product = products.get(position);
        CustomGridViewAdapter.showProduct(context, holder.itemView, product);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id goes through preferences and not the intent, which carries only
                // the "from" screen code.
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

    /**
     * Holds no view references, so showProduct looks up each view on itemView at every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
