package clothing.myrealket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.HistorySubDetail;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows each ordered line of an invoice: image, name, size and colour, quantity and price.
 */
public class HistoryDetailList extends BaseAdapter {
    private final Context context;
    private final ArrayList<HistorySubDetail> lines;

    public HistoryDetailList(Context context, ArrayList<HistorySubDetail> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_history_detail, parent, false);
        }
        HistorySubDetail line = lines.get(position);
        ((TextView) convertView.findViewById(R.id.textViewItemName)).setText(line.getPn());
        ((TextView) convertView.findViewById(R.id.textViewItemQuantity)).setText("Quantity: " + line.getQt());
        ((TextView) convertView.findViewById(R.id.textViewItemPrice)).setText(
                new DecimalFormat("#,###,###").format(Float.parseFloat(line.getPr())) + " Rs");
        String variant = "";
        if (!TextUtils.isEmpty(line.getPsize())) {
            variant = "Size: " + line.getPsize() + "  ";
        }
        if (!TextUtils.isEmpty(line.getPcolor())) {
            variant += "Color: " + line.getPcolor();
        }
        TextView variantView = (TextView) convertView.findViewById(R.id.textViewItemVariant);
        variantView.setText(variant.trim());
        variantView.setVisibility(variant.isEmpty() ? View.GONE : View.VISIBLE);
        ImageView image = (ImageView) convertView.findViewById(R.id.imageViewItem);
        if (TextUtils.isEmpty(line.getImg())) {
            image.setImageDrawable(null);
        } else {
            Picasso.with(context).load(line.getImg()).into(image);
        }
        return convertView;
    }
}
