/*
 * Holds an invitation's text and a download string as two plain fields with getters and setters.
 */
package com.selvono.android.common.model.entity;

/**
 * 邀请内容
 */
public class InviteContent {

    private String Content;
    /**
     * Download is stored as given; nothing here checks its format.
     */
    private String Download;
    
    public String getContent() {
    	return Content;
    }
    
    public void setContent(String content) {
    	this.Content = content;
    }
    
    public String getDownload() {
    	return Download;
    }
    
    public void setDownload(String download) {
    	this.Download = download;
    }
	
}
