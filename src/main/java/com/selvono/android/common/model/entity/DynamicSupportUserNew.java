/*
 * Pairs a list of like records with an int Score as a serializable holder with no logic. Score is
 * not computed from the list size.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicSupportUserNew implements Serializable{

    private static final long serialVersionUID = 1L;
    
   /**
    * Both fields have package access, and the list is stored and returned by reference.
    */
   List<DynamicSupportUser> SupportList;
   
   int Score ;

    public List<DynamicSupportUser> getSupportList() {
        return SupportList;
    }

    public void setSupportList(List<DynamicSupportUser> supportList) {
        SupportList = supportList;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
   
   
}
