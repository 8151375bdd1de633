/*
 * Describes a product as a plain Serializable bean, so it can travel whole in an Intent extra or
 * Bundle. Fields are set and read through accessors with no checks, and a product can hold a list
 * of further products of the same type.
 */
package com.zennevik.letter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class GoodsObj implements Serializable {

    private int goodsId;
    private String goodsName;
    private String goodsSub;
    private String goodsAttr;
    private String goodsDes;
    private String goodsImage;
    private double goodsPrice;
    private int goodsSale;
    private int goodsNumber;
    /**
     * Unlike the lists in LetterObj, this starts as null and has no null guard in its setter, so
     * callers must check it before iterating. It is serialized with the product, and its elements
     * are GoodsObj too.
     */
    private List<GoodsObj> calGoodsList;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSub() {
        return goodsSub;
    }

    public void setGoodsSub(String goodsSub) {
        this.goodsSub = goodsSub;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(String goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsSale() {
        return goodsSale;
    }

    public void setGoodsSale(int goodsSale) {
        this.goodsSale = goodsSale;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public List<GoodsObj> getCalGoodsList() {
        return calGoodsList;
    }

    public void setCalGoodsList(List<GoodsObj> calGoodsList) {
        this.calGoodsList = calGoodsList;
    }
}
