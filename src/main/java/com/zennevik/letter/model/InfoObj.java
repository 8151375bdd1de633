/*
 * Describes one question-and-answer info item as a Serializable bean, so it can be passed whole
 * between screens through an Intent. Values are only stored, with no checks or defaults beyond
 * Java's zero and null.
 */
package com.zennevik.letter.model;

import java.io.Serializable;

/**
 * 资讯问答
 */
public class InfoObj implements Serializable {

    /**
     * questionId has a setter but no getter, so this class only records it.
     */
    private int questionId;
    private String questionTitle;
    private String questionAns;
    private String questionImage;
    private String questionUrl;
    private int questionType;
    private int questionRead;
    /**
     * Held as a long, like LetterObj.orderDate and UserObj.userDate.
     */
    private long questionDate;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionAns() {
        return questionAns;
    }

    public void setQuestionAns(String questionAns) {
        this.questionAns = questionAns;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getQuestionRead() {
        return questionRead;
    }

    public void setQuestionRead(int questionRead) {
        this.questionRead = questionRead;
    }

    public long getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(long questionDate) {
        this.questionDate = questionDate;
    }
}
