/*
 * Lets the user bind and unbind four kinds of account (qq, phone, weibo and wx) and keeps the
 * UserDetail passed in the intent in step with the changes. onCreate first looks up the views,
 * then reads the UserDetail and marks each row whose account is already bound. Tapping an unbound
 * row starts binding: qq, weibo and wx go through ShareHelper platform authorization, and phone
 * goes through BindUserPhoneActivity. Tapping a bound, removable row calls registerUser through
 * bindAccount, using the bindType and bindNeeded fields set by that tap. addAccount and
 * removeAccount update both the per-type fields and the detail's account list, and onBackPressed
 * posts the detail as an update event.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.provider.ShareHelper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class AccountBindActivity extends BaseActivity implements
        View.OnClickListener {

    /** qq account row container */
    private View qqRow;

    /** phone account row container */
    private View phoneRow;

    /** weibo account row container */
    private View weiboRow;

    /** wx account row container */
    private View wxRow;

    /** qq text */
    TextView qqText;

    /** phone text */
    TextView phoneText;

    /** weibo text */
    TextView weiboText;

    /** wxtext */
    TextView wxText;

    /** qQ */
    private ThirdAccount qqAccount;

    /** phone */
    ThirdAccount phoneAccount;

    /** weibo */
    private ThirdAccount weiboAccount;

    /** wx */
    private ThirdAccount wxAccount;

    /** bind type */
    int bindType;

    /** bind needed */
    boolean bindNeeded;

    /** account provider */
    private ShareHelper accountProvider;

    /** account service */
    private SessionManager accountService;

    /**
     * Receives the results of the platform authorizations started in onClick and is built with
     * this activity.
     */
    ShareHelper.ShareResultCallback bindCallback = new AccountBindCallback(this);

    /**
     * Set in findViews from the "userDetail" extra. addAccount and removeAccount read and change
     * its bound-account list, so both expect it to be non-null.
     */
    private UserDetail userDetail;

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.ui.base.BaseActivity#onCreate(android.os.
     * Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent has to run first, because findViews writes into the text views that
        // initContent looks up.
        initContent();
        findViews();
    }

    /**
     * bind account
     * 
     * @param account
     *            - account
     * @param nickName
     *            - nickName
     * @param avatar
     *            - avatar
     * @param birthday
     *            - birthday
     * @param sex
     *            - sex
     * @param unionid
     *            - unionid
     */
    public void bindAccount(String account, String nickName, String avatar,
            long birthday, String sex, String unionid) {
        // bindType and bindNeeded come from fields, not parameters, so this uses the values set by
        // the most recent row tap. bindNeeded is sent as 1 when binding and 0 when unbinding. The
        // unbind calls in onClick pass empty strings and 0 for the profile fields.
        accountService.registerUser(this, new BindAccountCallback(this,
                account), account, nickName, avatar, birthday, sex, bindType,
                unionid, bindNeeded ? 1 : 0);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvono.android.common.ui.base.BaseActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    /**
     * read the bound accounts of the user and mark them as bound
     */
    private void findViews() {
        // Both services are set before the early return below, so row taps still work when no
        // detail was passed.
        accountProvider = AppModel.getInstance()
                .getShareHelper();
        accountService = AppModel.getInstance().getUserApi();

        userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
        // Without a detail or a bound list, every row keeps its layout text and all four account
        // fields stay null, so any tap starts a bind.
        if (userDetail == null || userDetail.getBindAccounts() == null) {
            return;
        }
        List<ThirdAccount> thirdAccounts = userDetail.getBindAccounts();

        // Accounts are matched by type. A type that is none of the four is ignored. If two
        // accounts share a type, the later one is kept in the field.
        for (ThirdAccount acc : thirdAccounts) {
            if (acc.getType() == ThirdAccount.TYPE_QQ) {
                qqText.setTextColor(getResources().getColor(
                        R.color.account_binded));
                qqText.setText(R.string.binded);
                qqAccount = acc;
            } else if (acc.getType() == ThirdAccount.TYPE_PHONE) {
                phoneText.setTextColor(getResources().getColor(
                        R.color.account_binded));
                phoneText.setText(R.string.binded);
                phoneAccount = acc;
            } else if (acc.getType() == ThirdAccount.TYPE_WEIBO) {
                weiboText.setTextColor(getResources().getColor(
                        R.color.account_binded));
                weiboText.setText(R.string.binded);
                weiboAccount = acc;
            } else if (acc.getType() == ThirdAccount.TYPE_WX) {
                wxText.setTextColor(getResources().getColor(
                        R.color.account_binded));
                wxText.setText(R.string.binded);
                wxAccount = acc;
            }
        }
    }

    /**
     * initialize activity context
     */
    private void initContent() {
        helper.setTitleRes(R.string.account_bind);
        qqText = (TextView) findViewById(R.id.tv_qq);
        weiboText = (TextView) findViewById(R.id.tv_weibo);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        wxText = (TextView) findViewById(R.id.tv_wx);

        qqRow = findViewById(R.id.rela_qq);
        weiboRow = findViewById(R.id.rela_weibo);
        phoneRow = findViewById(R.id.rela_phone);
        wxRow = findViewById(R.id.rela_wx);
        // The activity handles all four rows and tells them apart by view id in onClick.
        qqRow.setOnClickListener(this);
        weiboRow.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        wxRow.setOnClickListener(this);

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rela_qq:
            // A null field means the account is not bound, so the same row toggles between binding
            // and unbinding.
            bindNeeded = qqAccount == null;
            // The qq row uses type 1, weibo 2, phone 0 and wx 3. The value is kept in a field
            // because bindAccount reads it from there.
            bindType = 1;
            // bind
            if (bindNeeded) {
                accountProvider.authorizePlatform(bindCallback,
                        this, bindType);
            } else { // unbind
                // An account whose canRemove flag is false is never unbound. The user gets a toast
                // instead.
                if (qqAccount.isCanRemove()) {
                    bindAccount(qqAccount.getAccount(), "", "", 0, "", "");
                } else {
                    ToastUtils.showToast(this, "该账号不能取消绑定");
                }

            }
            break;

        case R.id.rela_weibo:
            bindNeeded = weiboAccount == null;
            bindType = 2;
            if (bindNeeded) {
                accountProvider.authorizePlatform(bindCallback,
                        this, bindType);
            } else {
                if (weiboAccount.isCanRemove()) {
                    bindAccount(weiboAccount.getAccount(), "", "", 0, "", "");
                } else {
                    ToastUtils.showToast(this, "该账号不能取消绑定");
                }

            }
            break;
        case R.id.rela_phone:
            bindNeeded = phoneAccount == null;
            bindType = 0;
            if (bindNeeded) {
                // Phone binding opens its own screen instead of ShareHelper, passing a result
                // listener that holds this activity.
                BindUserPhoneActivity.launch(this, new AccountBindResultListener(
                        this));
            } else {
                if (phoneAccount.isCanRemove()) {
                    bindAccount(phoneAccount.getAccount(), "", "", 0, "", "");
                } else {
                    ToastUtils.showMessage(this, "该账号不能取消绑定");
                }

            }
            break;
        case R.id.rela_wx:
            bindNeeded = wxAccount == null;
            bindType = 3;
            if (bindNeeded) {
                accountProvider.authorizePlatform(bindCallback,
                        this, bindType);
            } else {
                if (wxAccount.isCanRemove()) {
                    bindAccount(wxAccount.getAccount(), "", "", 0, "", "");
                } else {
                    ToastUtils.showMessage(this, "该账号不能取消绑定");
                }

            }
            break;
        default:
            break;
        }
    }

    /**
     * Builds a removable account of the given type and appends it to the detail's list, creating
     * the list if it is null. It then stores the account in the matching field, so the next tap on
     * that row unbinds it. Of the four types, only phone also switches its row text to the bound
     * style here.
     */
    public ThirdAccount addAccount(int type, String account) {
        ThirdAccount acc = new ThirdAccount(type);
        acc.setAccount(account);
        acc.setCanRemove(true);
        List<ThirdAccount> thirdAccounts = userDetail.getBindAccounts() == null ? new ArrayList<ThirdAccount>() : userDetail.getBindAccounts();
        thirdAccounts.add(acc);
        userDetail.setBindAccounts(thirdAccounts);
        if (type == ThirdAccount.TYPE_QQ) {
            qqAccount = acc;
        } else if (type == ThirdAccount.TYPE_PHONE) {
            phoneAccount = acc;
            phoneText.setTextColor(getResources().getColor(
                    R.color.account_binded));
            phoneText.setText(R.string.binded);
        } else if (type == ThirdAccount.TYPE_WEIBO) {
            weiboAccount = acc;
        } else if (type == ThirdAccount.TYPE_WX) {
            wxAccount = acc;
        }
        return acc;
    }

    /**
     * Removes only the first account of the given type, if there is one, and nulls the matching
     * field so the next tap on that row starts a bind.
     */
    public void removeAccount(int type) {
        List<ThirdAccount> thirdAccounts = userDetail.getBindAccounts();
        if (thirdAccounts != null) {
            for (int i = 0; i < thirdAccounts.size(); i++) {
                ThirdAccount acc = thirdAccounts.get(i);
                if (acc.getType() == type) {
                    thirdAccounts.remove(i);
                    break;
                }
            }
        }
        userDetail.setBindAccounts(thirdAccounts);
        if (type == ThirdAccount.TYPE_QQ) {
            qqAccount = null;
        } else if (type == ThirdAccount.TYPE_PHONE) {
            phoneAccount = null;
        } else if (type == ThirdAccount.TYPE_WEIBO) {
            weiboAccount = null;
        } else if (type == ThirdAccount.TYPE_WX) {
            wxAccount = null;
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the detail, including any binds and unbinds made on this screen, as a user-detail
        // update after the back press has been handled.
        EventPoster.getInstance().postUserDetailUpdate(userDetail);
    }

}
