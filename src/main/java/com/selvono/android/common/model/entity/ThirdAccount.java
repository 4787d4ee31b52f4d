/*
 * Represents a linked sign-in account: the account name, access token and secret, expiry time, an
 * int Type meant to match one of the TYPE_ codes, and whether it may be removed. Every accessor
 * passes its value straight through.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class ThirdAccount implements Serializable{
    private static final long serialVersionUID = 1L;
    private String Account;
    private String AccessToken;
    private String AccessTokenSecret;
    public String getAccessTokenSecret() {
		return AccessTokenSecret;
	}
	public void setAccessTokenSecret(String accessTokenSecret) {
		AccessTokenSecret = accessTokenSecret;
	}
	/**
	 * The expiry is a double whose unit and epoch this class does not fix.
	 */
	private double ExpireTime;
    private int Type;
    private boolean CanRemove;
    
    
    /**
     * These codes are static, so they are not part of a serialized account, and they are not
     * final, so they can be reassigned. Type holds one of them only by convention, since nothing
     * here checks it.
     */
    public static int TYPE_PHONE = 0;
    public static int TYPE_QQ = 1;
    public static int TYPE_WEIBO = 2;
    public static int TYPE_WX = 3;
    /**
     * The no-argument constructor leaves Type at 0, the initial value of TYPE_PHONE, with the
     * strings null, ExpireTime 0.0 and CanRemove false.
     */
    public ThirdAccount(){
        
    }
    
    public ThirdAccount(int type){
        this.Type = type;
    }
    public boolean isCanRemove() {
        return CanRemove;
    }

    public void setCanRemove(boolean canRemove) {
        CanRemove = canRemove;
    }

    public String getAccount() {
        return Account;
    }
    
    public void setAccount(String account) {
        Account = account;
    }
    
    public String getAccessToken() {
        return AccessToken;
    }
    
    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }
    
    public double getExpireTime() {
        return ExpireTime;
    }
    
    public void setExpireTime(double expireTime) {
        ExpireTime = expireTime;
    }
    
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }
}
