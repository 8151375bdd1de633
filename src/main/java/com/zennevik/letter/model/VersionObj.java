/*
 * Holds version information; only versionNumber and versionBuild can be read back, and the
 * content, URL, force and verify fields are only set.
 */
package com.zennevik.letter.model;

/**
 * 版本信息
 */
public class VersionObj {

    private String versionNumber;
    /**
     * Kept as an int, so builds compare numerically, with 10 above 9, whereas version text such as
     * "1.10" sorts before "1.9" when compared as strings.
     */
    private int versionBuild;
    private String versionContent;
    private String versionUrl;
    private int versionForce;
    private int versionVerify;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getVersionBuild() {
        return versionBuild;
    }

    public void setVersionBuild(int versionBuild) {
        this.versionBuild = versionBuild;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public void setVersionForce(int versionForce) {
        this.versionForce = versionForce;
    }

    public void setVersionVerify(int versionVerify) {
        this.versionVerify = versionVerify;
    }
}
