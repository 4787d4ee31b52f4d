/*
 * Shows an unregistered contact's name and number and lets the user invite them by SMS. start()
 * packs the phone and name into the intent, and onCreate binds the views before copying those
 * extras into the labels. Tapping the invite button asks ShareApi for the invitation text.
 * ShareInviteCallback receives it, reads phone and calls checkSimState() before sending, which is
 * why both are package-private.
 */
package com.selvono.android.common.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ShareApi;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

/**
 * 邀请未注册用户页面
 */
public class UserDetailForUnRegActivity extends BaseActivity implements OnClickListener {

    private TextView contactNameView;// 通讯录联系人姓名
    private TextView phoneView;// 手机号码
    private Button sendInviteButton;// 邀请按钮
    private String contactName;// 联系人姓名
    private ShareApi shareService;

    /**
     * Created with the activity itself, so the callback can reach phone, context and the SIM check
     * when the share text arrives.
     */
    Callback<ShareContentWrapper> shareCallback = new ShareInviteCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run first, because initContent writes into the TextViews that findViews
        // looks up.
        findViews();
        initContent();
    }

    private void findViews() {
        contactNameView = (TextView) findViewById(R.id.contactName);
        phoneView = (TextView) findViewById(R.id.phone);
        sendInviteButton = (Button) findViewById(R.id.btn_sendInvite);
        sendInviteButton.setOnClickListener(this);

    }

    /**
     * Package-private so ShareInviteCallback can read it; in this file it is set only from the
     * "phone" extra in initContent.
     */
    String phone;

    private void initContent() {
        shareService = AppModel.getInstance().getShareApi();
        //获取电话号码和联系人姓名
        phone = getIntent().getStringExtra("phone");
        contactName = getIntent().getStringExtra("contactName");
        helper.setTitleRes(R.string.title_sendInvite);
        contactNameView.setText(contactName + "");
        phoneView.setText("手机号：" + phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendInvite:
                initNetworkError();
                break;
        }

    }

    /**
     * 通过接口获取邀请内容
     */
    private void initNetworkError() {
        // Only fetches the text. The SMS is sent from the callback, and nothing is sent when the
        // fetch fails.
        shareService.loadShareContent((Activity) context, shareCallback);
    }

    /**
     * 检测sim卡状态，及是否存在sim卡
     */
    final boolean checkSimState() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY keeps this true. The absent, unknown, network-locked, PIN and PUK
        // states record a reason that is toasted below. Any other state returns false with no
        // message.
        boolean isSimOk = true;
        StringBuffer sb = new StringBuffer();
        switch (tm.getSimState()) {//getSimState() 取得sim卡状态 
            case TelephonyManager.SIM_STATE_ABSENT:
                sb.append("无SIM卡");
                isSimOk = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                sb.append("SIM卡未知");
                isSimOk = false;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                sb.append("需要NetworkPIN解锁");
                isSimOk = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                sb.append("需要PIN解锁");
                isSimOk = false;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                sb.append("需要PUK解锁");
                isSimOk = false;
                break;
            case TelephonyManager.SIM_STATE_READY:
                break;
            default:
                isSimOk = false;
                break;
        }
        // Toasts only when a reason was recorded, so the READY case and the default case stay
        // silent.
        if (sb != null && !StringUtil.isEmpty(sb.toString())) {
            ToastUtils.showWarning(context, "" + sb.toString());
        }
        return isSimOk;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userdetail_unreg;
    }

    public static void start(Context context, String phone, String contactName)
    {
        // These extra keys must match the ones read back in initContent.
        Intent intent = new Intent(context, UserDetailForUnRegActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("contactName", contactName);
        context.startActivity(intent);
    }

}
