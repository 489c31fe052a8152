/*
 * Holds image data text and an HTML form of it; unlike the other entities here, it is not
 * Serializable.
 */
package com.bank.klxy.entity.popularize;

public class QrImageData {

    private String image_data;

    public String getImage_data() {
        return image_data;
    }

    public void setImage_data(String image_data) {
        this.image_data = image_data;
    }

    public String getImage_data_html() {
        return image_data_html;
    }

    public void setImage_data_html(String image_data_html) {
        this.image_data_html = image_data_html;
    }

    private String image_data_html;

    /**
     * Alias for getImage_data: both read the same field, so setData and setImage_data overwrite
     * each other.
     */
    public String getData() {
        return image_data;
    }

    public void setData(String image_data) {
        this.image_data = image_data;
    }

    private int code;
}
