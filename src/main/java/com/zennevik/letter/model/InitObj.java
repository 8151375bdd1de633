/*
 * Holds the startup configuration returned by the init request. getApiUrl is the prefix that
 * ApiUtil.requestApiData and requestFileData place before every endpoint path, so those calls need
 * this object loaded in the application first. The other fields are pages, contact details, texts,
 * post-type values and int prices, read by their getters.
 */
package com.zennevik.letter.model;

/**
 * 初始化数据
 */
public class InitObj {

    /**
     * ApiUtil joins this with a path such as user/logoff by plain concatenation, so it must end
     * with a slash; an apiUrl ending "/api/" gives ".../api/user/logoff".
     */
    private String apiUrl;
    /**
     * ossUrl and letterPrice have setters but no getters, so this class only stores them.
     */
    private String ossUrl;
    private String registerUrl;
    private String privacyUrl;
    private String sampleUrl;
    private String orgWx;
    private String orgWxImage;
    private String payTip;
    private String sendInfo;
    private int postType1;
    private int postType2;
    private int postType3;
    /**
     * Prices here are ints, while LetterObj.letterAmount is a double.
     */
    private int letterPrice;
    private int photoPrice;
    private int verify;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getOrgWx() {
        return orgWx;
    }

    public void setOrgWx(String orgWx) {
        this.orgWx = orgWx;
    }

    public String getOrgWxImage() {
        return orgWxImage;
    }

    public void setOrgWxImage(String orgWxImage) {
        this.orgWxImage = orgWxImage;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public String getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(String sendInfo) {
        this.sendInfo = sendInfo;
    }

    public int getPostType1() {
        return postType1;
    }

    public void setPostType1(int postType1) {
        this.postType1 = postType1;
    }

    public int getPostType2() {
        return postType2;
    }

    public void setPostType2(int postType2) {
        this.postType2 = postType2;
    }

    public int getPostType3() {
        return postType3;
    }

    public void setPostType3(int postType3) {
        this.postType3 = postType3;
    }

    public void setLetterPrice(int letterPrice) {
        this.letterPrice = letterPrice;
    }

    public int getPhotoPrice() {
        return photoPrice;
    }

    public void setPhotoPrice(int photoPrice) {
        this.photoPrice = photoPrice;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
