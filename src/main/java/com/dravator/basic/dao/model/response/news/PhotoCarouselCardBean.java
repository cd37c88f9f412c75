/*
 * Mutable holder of one photo carousel card: a title and an image url, each with a plain getter
 * and setter.
 */
package com.dravator.basic.dao.model.response.news;

public class PhotoCarouselCardBean {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
