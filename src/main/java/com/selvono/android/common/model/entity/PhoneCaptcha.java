package com.selvono.android.common.model.entity;

/**
 * Response of the phone captcha request; no caller reads any field of it.
 */
public class PhoneCaptcha {

}
