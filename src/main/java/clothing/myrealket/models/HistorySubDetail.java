/*
 * Gson fills one invoice line from its short keys. HistoryDetailList shows these values, and size
 * and colour are optional.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One ordered line of an invoice, with the keys the order was posted with.
 */
public class HistorySubDetail {
    @SerializedName("pn")
    private String pn;
    @SerializedName("qt")
    private String qt;
    /**
     * The price is text that the list passes through RowAdapter.rupees, so it must parse as a
     * number.
     */
    @SerializedName("pr")
    private String pr;
    @SerializedName("img")
    private String img;
    @SerializedName("psize")
    private String psize;
    @SerializedName("pcolor")
    private String pcolor;

    public String getPn() {
        return pn;
    }

    public String getQt() {
        return qt;
    }

    public String getPr() {
        return pr;
    }

    public String getImg() {
        return img;
    }

    public String getPsize() {
        return psize;
    }

    public String getPcolor() {
        return pcolor;
    }
}
