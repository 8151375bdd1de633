/*
 * Models a letter order in one class with two shapes: a full order with content, sender,
 * recipient, postage, amount and order status, and a single photo entry that uses only
 * letterPhotoId and photoUrl. photoList holds those photo entries as LetterObj instances.
 * goodsList holds the attached products. Both lists start empty, so a new LetterObj, such as the
 * one SettingActivity installs on logout, can be iterated at once.
 */
package com.zennevik.letter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 信件，也用作信件的一张照片（letterPhotoId、photoUrl）
 */
public class LetterObj {

    private int letterId;
    private int letterType;
    private String letterTitle;
    private String letterContent;
    /**
     * Amount as a double, while InitObj's prices are ints.
     */
    private double letterAmount;
    private int postType;
    private String senderName;
    private String senderPhone;
    private String senderAddress;
    private String recipientName;
    private String recipientPhone;
    private String recipientAddress;
    private String remark;
    private long orderDate;
    private int orderStatus;
    private String orderExpNo;
    private String orderRemark;
    private int letterPhotoId;
    private String photoUrl;
    /**
     * photoList has no setter; callers change it through the list getPhotoList returns.
     */
    private List<LetterObj> photoList = new ArrayList<>();
    /**
     * Starts empty, and setGoodsList turns null back into a new empty list, so getGoodsList does
     * not return null through any path in this class.
     */
    private List<GoodsObj> goodsList = new ArrayList<>();

    public int getLetterId() {
        return letterId;
    }

    public void setLetterId(int letterId) {
        this.letterId = letterId;
    }

    public int getLetterType() {
        return letterType;
    }

    public void setLetterType(int letterType) {
        this.letterType = letterType;
    }

    /**
     * letterTitle, like recipientPhone, can be set but has no getter here.
     */
    public void setLetterTitle(String letterTitle) {
        this.letterTitle = letterTitle;
    }

    public String getLetterContent() {
        return letterContent;
    }

    public void setLetterContent(String letterContent) {
        this.letterContent = letterContent;
    }

    public double getLetterAmount() {
        return letterAmount;
    }

    public void setLetterAmount(double letterAmount) {
        this.letterAmount = letterAmount;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderExpNo() {
        return orderExpNo;
    }

    public void setOrderExpNo(String orderExpNo) {
        this.orderExpNo = orderExpNo;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getLetterPhotoId() {
        return letterPhotoId;
    }

    public void setLetterPhotoId(int letterPhotoId) {
        this.letterPhotoId = letterPhotoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Returns the live field, not a copy, so adding to it changes this letter.
     */
    public List<LetterObj> getPhotoList() {
        return photoList;
    }

    public List<GoodsObj> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsObj> goodsList) {
        // A non-null list is stored as given, so later changes the caller makes to it show through
        // getGoodsList.
        this.goodsList = goodsList == null ? new ArrayList<>() : goodsList;
    }
}
