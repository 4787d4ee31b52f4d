package com.selvono.android.common.model.entity.define;

/**
 * 
 *         <b>功能说明:</b> 社交相关常量定义
 */
public interface ISocialDefine {
    /** 分享类型 */
    /** 腾讯空间 */
    int SHARETYPE_TENCENT_KONGJIAN = 1;

    /** 新浪微博 */
    int SHARETYPE_SINA_WEIBO = 2;

    /** 微信 */
    int SHARETYPE_TENCENT_WEIXIN = 3;

    /** 腾讯微博 */
    int SHARETYPE_TENCENT_WEIBO = 4;

    /** 人人 */
    int SHARETYPE_RENREN = 5;

    /** 豆瓣 */
    int SHARETYPE_DOUBAN = 6;

    /** 短信 */
    int SHARETYPE_SHORTMSG = 7;

    /** 微信朋友圈 */
    int SHARETYPE_WECHARTMONENTS = 8;
 
    /** QQ*/
    int SHARETYPE_TENCENT_QQ = 10;
}
