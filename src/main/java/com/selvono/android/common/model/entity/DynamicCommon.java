/*
 * Holds the comment count and the like count for dynamic detail data, as two int fields with
 * accessors.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 动态详情数据通用类
 */
public class DynamicCommon implements Serializable{

    /**
     * Changing this value makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5417848015894269863L;

    /**
     * 评论数量
     */
    private int CommentNum ;
    /**
     * 赞数
     */
    private int Score ;
    public int getCommentNum() {
        return CommentNum;
    }
    public void setCommentNum(int commentNum) {
        this.CommentNum = commentNum;
    }
    public int getScore() {
        return Score;
    }
    public void setScore(int score) {
        this.Score = score;
    }
    
    
}
