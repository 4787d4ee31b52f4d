/*
 * Offers six share targets for recommending the app. Each tap turns the tapped view into an
 * integer target code and hands it to the ShareHelper from AppModel, together with the fixed
 * title, subject, text, image link and download link.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

public class ShareAppToFriendActivity extends BaseActivity implements OnClickListener {

    private TextView momentsText;
    private TextView weixinText;
    private TextView weiboText;
    private TextView qqText;
    private TextView qzoneText;
    private TextView msgText;
    /**
     * Title and subject carry the same text, and the body repeats the address held in shareUrl.
     */
    String shareTitle = "同事圈分享";
    String shareSubject = "同事圈分享";
    String shareContent = "hi，我正在使用同事圈移动社交办公平台，同事圈可以用来打卡签到、请假审批、采购审批、报销审批、...，还能像微信一样聊天，简单又方便，电脑手机都能用。我觉得你和你的公司可能会喜欢它。赶快去下载体验吧！http://app.example/download/index.html";
    String shareUrl = "http://app.example/download/index.html";
    String shareImageUrl = "http://cdn.example/share_icon.png";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
    }
    
    private void findViews() {
        helper.setTitle("推荐给朋友");
        momentsText = (TextView) findViewById(R.id.tv_pengyouquan);
        weixinText = (TextView) findViewById(R.id.tv_weixin);
        weiboText = (TextView) findViewById(R.id.tv_weibo);
        qqText = (TextView) findViewById(R.id.tv_qq);
        qzoneText = (TextView) findViewById(R.id.tv_qzone);
        msgText = (TextView) findViewById(R.id.tv_msg);
        // All six views share onClick below, which tells them apart by id.
        momentsText.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        weiboText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        msgText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_app_to_friend;
    }

    @Override
    public void onClick(View v) {
        // Code -1 stays when the id matches no case and is then still passed to shareToPlatform;
        // each matched id sets its own code, e.g. the tv_qq view gives 10.
        int shareTo = -1;
        switch (v.getId()) {
        case R.id.tv_qq:
            shareTo = 10;
            break;
        case R.id.tv_weibo:
            shareTo = 2;
            break;
        case R.id.tv_pengyouquan:
            shareTo = 8;
            break;
        case R.id.tv_weixin:
            shareTo = 3;
            break;
        case R.id.tv_qzone:
            shareTo = 1;
            break;
        case R.id.tv_msg:
            shareTo = 7;
            break;
        }
        shareToPlatform(shareTo);
    }
    
    private void shareToPlatform(int shareTo) {
        // The code and all share texts go to shareAppLink together with this activity as context;
        // nothing is checked here before the call.
        AppModel.getInstance().getShareHelper().shareAppLink(ShareAppToFriendActivity.this, shareTo, shareContent,
                shareSubject, shareImageUrl, shareUrl, shareTitle);
    }
}
