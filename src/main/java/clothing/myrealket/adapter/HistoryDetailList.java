/*
 * Lists the lines of one invoice: name, quantity, formatted price, an optional size-and-colour
 * label, and an image loaded from the line's own URL rather than one built from BASE_URL.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.HistorySubDetail;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each ordered line of an invoice: image, name, size and colour, quantity and price.
 */
public class HistoryDetailList extends RowAdapter<HistorySubDetail> {

    public HistoryDetailList(Context context, ArrayList<HistorySubDetail> lines) {
        super(context, lines, R.layout.row_history_detail);
    }

    @Override
    void show(View row, HistorySubDetail line) {
        ((TextView) row.findViewById(R.id.textViewItemName)).setText(line.getPn());
        ((TextView) row.findViewById(R.id.textViewItemQuantity)).setText("Quantity: " + line.getQt());
        ((TextView) row.findViewById(R.id.textViewItemPrice)).setText(rupees(line.getPr()));
        // Starts empty so that a line with no size and no colour hides the label; the two spaces
        // after the size keep it apart from the colour.
        String variant = "";
        if (!TextUtils.isEmpty(line.getPsize())) {
            variant = "Size: " + line.getPsize() + "  ";
        }
        if (!TextUtils.isEmpty(line.getPcolor())) {
            variant += "Color: " + line.getPcolor();
        }
        TextView variantView = (TextView) row.findViewById(R.id.textViewItemVariant);
        // trim drops the trailing spaces when only a size is set, e.g. size "M" alone shows "Size:
        // M". Visibility is set both ways because a recycled row may still carry the previous
        // line's state.
        variantView.setText(variant.trim());
        variantView.setVisibility(variant.isEmpty() ? View.GONE : View.VISIBLE);
        ImageView image = (ImageView) row.findViewById(R.id.imageViewItem);
        // Clearing the drawable keeps a recycled row from showing the previous line's picture.
        if (TextUtils.isEmpty(line.getImg())) {
            image.setImageDrawable(null);
        } else {
            Picasso.with(context).load(line.getImg()).into(image);
        }
    }
}
