/*
 * Limits typed text to whole numbers in an inclusive range by testing each edit before it is
 * accepted.
 */
package clothing.myrealket;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate value is built by appending the new characters to the whole current
            // text; for example, with range 1 to 10, typing "5" after "1" tests 15 and is
            // rejected.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // A rejected edit inserts nothing, so the text stays as it was.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may be given in either order; both ends count as inside.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
