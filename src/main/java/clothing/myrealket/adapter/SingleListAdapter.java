package clothing.myrealket.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import clothing.myrealket.R;

import java.util.List;

/**
 * Shows the payment modes as single-choice rows; the ListView checks the picked one.
 */
public class SingleListAdapter extends ArrayAdapter<String> {

    public SingleListAdapter(Context context, List<String> modes) {
        // ArrayAdapter sets each mode's text on the root of row_payment_mode, which must be a
        // TextView.
        super(context, R.layout.row_payment_mode, modes);
    }
}
