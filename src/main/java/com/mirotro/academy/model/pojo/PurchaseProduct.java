/*
 * Mutable record of one purchasable product. It holds a String id, name, price, currency code and
 * type, two promotion values, and a ProductType tag. Every numeric-looking value is a String, so a
 * caller must parse priceValue before doing arithmetic with it.
 */
package com.mirotro.academy.model.pojo;

/**
 * 充值商品
 *
 */
public class PurchaseProduct {
    private String id;
    private String name;
    private String priceValue;
    private String currencyCode;
    private String type;
    private String first;//首充
    private String premium;//赠送书币
    /**
     * Null until setmProductType is called; no default of NONE is applied.
     */
    private ProductType mProductType;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFirst() {
        return first;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPremium() {
        return premium;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public String getType() {
        return type;
    }

    public ProductType getmProductType() {
        return mProductType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmProductType(ProductType mProductType) {
        this.mProductType = mProductType;
    }






    /**
     * Package-private, so code outside this package can call getmProductType but cannot name
     * ProductType or its constants RECOMMEND, ACTIVITY and NONE.
     */
    enum ProductType{
        RECOMMEND,ACTIVITY,NONE
    }
}
