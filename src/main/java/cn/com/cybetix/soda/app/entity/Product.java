/*
 * Holds a product id and name, with name read from and written to the JSON key title.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

public final class Product {
    @SuppressWarnings("unused")
    public final long id;
    @SuppressWarnings("unused")
    @SerializedName("title")
    public final String name;

    private Product(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
