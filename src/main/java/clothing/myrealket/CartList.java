/*
 * Holds one cart line as plain strings, all set by the constructor; afterwards only the line total
 * and the quantity can change, through their setters. Amounts and quantity stay text, so any
 * arithmetic on them has to parse them first.
 */
package clothing.myrealket;

/**
 * One cart line. productPrice is the line total (unit price times quantity) and
 * totaproductPrice the unit price.
 */
public class CartList {
    private String productId;
    private String productName;
    private String productPrice;
    private String totaproductPrice;
    private String productImage;
    private String sellerEmail;
    private String productsize;
    /**
     * setQuantity leaves productPrice as it was, so a caller that changes the quantity must also
     * set the new line total, e.g. unit "450" and quantity "2" give "900".
     */
    private String quantity;
    private String prodColor;

    /**
     * The arguments follow the field order, so the line total comes before the unit price.
     */
    public CartList(String productId, String productName, String productPrice, String totaproductPrice,
                    String productImage, String sellerEmail, String productsize, String quantity,
                    String prodColor) {
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.totaproductPrice = totaproductPrice;
        this.productImage = productImage;
        this.sellerEmail = sellerEmail;
        this.productsize = productsize;
        this.quantity = quantity;
        this.prodColor = prodColor;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getTotaproductPrice() {
        return totaproductPrice;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductsize() {
        return productsize;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProdColor() {
        return prodColor;
    }
}
