/*
 * Holds the logged-in user's data. SettingActivity's logout swaps in a fresh UserObj, so userId
 * becomes 0 and userToken becomes null, which ApiUtil.signedForm sends as an empty string.
 */
package com.zennevik.letter.model;

/**
 * 登录用户
 */
public class UserObj {

    private int userId;
    private String userAccount;
    /**
     * Read by ApiUtil for every signed request; null is allowed and becomes an empty token.
     */
    private String userToken;
    private int userStatus;
    private int userType;
    private String userName;
    private String userImage;
    private long userDate;
    private String userUnionId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * userAccount, userStatus, userType, userDate and userUnionId have setters only, so this class
     * just records them.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserDate(long userDate) {
        this.userDate = userDate;
    }

    public void setUserUnionId(String userUnionId) {
        this.userUnionId = userUnionId;
    }
}
