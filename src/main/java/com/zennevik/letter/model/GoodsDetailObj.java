/*
 * Holds one detail image's URL together with its position number, imageSeq, which this class only
 * stores.
 */
package com.zennevik.letter.model;

/**
 * 商品详情图片
 */
public class GoodsDetailObj {

    private int imageSeq;
    private String imageUrl;

    public void setImageSeq(int imageSeq) {
        this.imageSeq = imageSeq;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
