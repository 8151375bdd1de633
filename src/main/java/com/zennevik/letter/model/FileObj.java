/*
 * Pairs a local path with an upload name; ApiUtil.requestFileData reads the file at filePath and
 * sends it under fileName.
 */
package com.zennevik.letter.model;

/**
 * 文件上传对象
 */
public class FileObj {

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
