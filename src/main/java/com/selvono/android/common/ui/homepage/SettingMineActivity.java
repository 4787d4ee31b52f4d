/*
 * Edits the signed-in user's profile: nickname, signature, gender, birthday with its derived
 * constellation, and head photo. initViews binds the views, and initData fills them from the
 * UserDetail held by AppModel and records the loaded gender in sexCode. Picks change sexCode,
 * selectedDate and photoUri in place, and nothing is sent until initNetworkError runs. That
 * happens from the header's right button, or from the confirm dialog reached by the left button or
 * the back key. initNetworkError sends one CollectionApi request per field, and only the nickname
 * reply closes the screen on success; the same change test against UserDetail runs in three places
 * and must stay in step.
 */
package com.selvono.android.common.ui.homepage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.LengthLimitFilter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Calendar;

/**
 * 个人资料设置
 */
public class SettingMineActivity extends BaseActivity implements OnClickListener {
    /**
     * Profile loaded in initData; each change test compares the edits against it and may replace a
     * null signature on it with an empty string.
     */
    UserDetail          userDetail;
    
    public View         sexLayout;
    public View         fourthLayout;
    private View        birthdayView;
    private View        constellationView;
    public View         framelyView;
    public View         contentView;
    public TextView     numberText;
    public TextView     sexText;
    private TextView    birthdayText;
    private TextView    constellationText;
    /**
     * Gender chosen on screen: 1 for 男, 2 for 女, 0 when the profile has none. initData replaces
     * the default of 1 with the loaded value, and updateSex sends it as is.
     */
    int                 sexCode = 1;
    private LinearLayout rightLayout;
    private TextView    headerLeft;
    public EditText     nicknameEdit;
    public EditText     introductionEdit;
    public ImageView    sexImage;
    public ImageView    headImage;
    public ImageView    getPicImage;
    public ImageView    divider1;
    public ImageView    divider2;
    
    ImageLoader         imageLoader4;
    DisplayImageOptions displayOptions;
    
    CollectionApi       userModel;
    
    EventBus            eventBus = EventBus.getDefault();
    Uri                 photoUri;
    /**
     * Picking a photo only previews it and stores its Uri; a non-null photoUri counts as a change
     * and makes initNetworkError upload it.
     */
    ImagePicker         photoHandler = new ImagePicker(this) {
        @Override
        public void onImageSelected(Uri uri) {
            photoUri = uri;
            headImage.setImageURI(uri);
        }
    };
    ProgressDialog      progressDialog;
    /**
     * Nickname size as the edit's length plus what LengthLimitFilter.countWideChars returns for
     * the same text, e.g. 4 characters with a count of 2 give 6.
     */
    int                 nicknameLength;
    /**
     * Order matters: showGenderDialog maps the tapped index into this array and then matches the
     * entry's text to set sexCode.
     */
    private String[]    genders  = { "男", "女" };
    private String      formattedBirthday;
    /**
     * Date part before the first space, as year-month-day; it seeds BirthdayActivity and is
     * replaced by each picked date.
     */
    private String      birthDate;
    private String[]    dateParts;
    /**
     * Stays null until BirthdayActivity returns a date; once set it counts as a change and makes
     * initNetworkError call updateBirthday.
     */
    String              selectedDate;
    Integer             year, month, day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initData writes into birthdayText, constellationText
        // and the edits that initViews binds.
        initViews();
        initData();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.setting_mine;
    }

    private void initViews() {
        sexText = (TextView) findViewById(R.id.sex);
        numberText = (TextView) findViewById(R.id.number);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        constellationText = (TextView) findViewById(R.id.tv_constellation);
        
        framelyView = findViewById(R.id.framely);
        sexLayout = findViewById(R.id.ly2);
        contentView = findViewById(R.id.content);
        fourthLayout = findViewById(R.id.ly4);
        birthdayView = findViewById(R.id.re_birthday);
        // Each of the four views given this listener routes its click to onClick, which switches
        // on the view id.
        birthdayView.setOnClickListener(this);
        constellationView = findViewById(R.id.re_constellation);
        constellationView.setOnClickListener(this);
        
        sexImage = (ImageView) findViewById(R.id.seximage);
        headImage = (ImageView) findViewById(R.id.head_view);
        getPicImage = (ImageView) findViewById(R.id.getpic);
        divider1 = (ImageView) findViewById(R.id.bline1);
        divider2 = (ImageView) findViewById(R.id.bline2);
        introductionEdit = (EditText) findViewById(R.id.Introduction);
        nicknameEdit = (EditText) findViewById(R.id.nikename);
        
        framelyView.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        Calendar.getInstance();
    }

    private void initData() {
        imageLoader4 = ImageLoader.getInstance();
        displayOptions = UIHelper.getLoadingImageOptions();
        userModel = AppModel.getInstance().getCollectionApi();
        userDetail = AppModel.getInstance().getUserApi().getUserDetail();
        rightLayout = (LinearLayout) findViewById(R.id.lin_text_right);
        headerLeft = (TextView) findViewById(R.id.header_left);
        helper.setTitle("我的资料");
        helper.setRightText("保存");
        // parseBirthday fills year, month and day, e.g. 1990, 5 and 3, shown as 1990年5月3日, with
        // the constellation computed from month and day.
        parseBirthday();
        birthdayText.setText(year + "年" + month + "月" + day + "日");
        constellationText.setText(UIHelper.getConstellationName(month, day));
        
        // The header's right text is set to "保存" above. A save is sent only when the gender,
        // trimmed signature or nickname differs from the loaded profile, or a birthday or head
        // photo has been picked; otherwise the screen just closes.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {                
                // A null signature is replaced first, so equals cannot throw and an empty edit
                // counts as unchanged; an empty sex counts as 0, and a non-numeric one makes
                // Integer.valueOf throw.
                String str = String.valueOf(introductionEdit.getText()).trim();
                if(userDetail.getSignature() == null) {
                    userDetail.setSignature("");
                }
                String value = userDetail.getSex();
                if(value == null || value.equals("")) {
                    value = "0";
                }
                int sex = Integer.valueOf(value.trim()).intValue();
                if(sex != sexCode || !userDetail.getSignature().equals(str)
                        ||!nicknameEdit.getText().toString().equals(userDetail.getNickName())
                        || selectedDate != null || photoUri != null) {
                    initNetworkError();
                } else {
                    SettingMineActivity.this.finish();
                }
            }
        });
        
        // The left header button goes through initContent, the same path as the back key, so edits
        // are never dropped without asking.
        headerLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initContent();
            }
        });
        
        introductionEdit.addTextChangedListener(new SignatureWatcher());
        // Touching the content area hides the keyboard and moves focus off the edits; returning
        // false leaves the touch unconsumed, so child views still receive it.
        contentView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                findViews();
                return false;
            }
        });
        
        introductionEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        
        // Limit of 16 as LengthLimitFilter counts it, installed on the nickname edit below.
        LengthLimitFilter filter = new LengthLimitFilter(16, new LengthLimitFilter.OverflowListener() {
            @Override
            public void onOverflow() {
            }
        });
        
        if (StringUtil.isEmpty(userDetail.getNickName())) {
            
        } else {
            // The nickname is set before the filter and watcher are attached, so a stored nickname
            // is not cut by the filter and the watcher does not run for it; that is why
            // nicknameLength is computed by hand just below.
            nicknameEdit.setText(userDetail.getNickName());
        }
        
        String sstr = nicknameEdit.getText().toString();
        int len1 = nicknameEdit.length();
        int len2 = LengthLimitFilter.countWideChars(sstr);
        nicknameLength = len1 + len2;
        
        nicknameEdit.setFilters(new InputFilter[] { filter });
        nicknameEdit.addTextChangedListener(new NicknameWatcher());
        
        if (StringUtil.isEmpty(userDetail.getSignature())) {
            
        } else {
            introductionEdit.setText(userDetail.getSignature());
        }
        
        int personSex = 0;
        String UserSex = userDetail.getSex();
        if (StringUtil.isEmpty(UserSex)) {
            UserSex = "0";
        }
        // A loaded sex of 1 or 2 shows the matching text and icon. Any other number means unset,
        // so sexCode becomes 0 and the icon stays hidden until showGenderDialog shows it again.
        personSex = Integer.valueOf(UserSex.trim()).intValue();
        if (personSex == 1) {
            
            sexText.setText("男");
            sexCode = 1;
            sexImage.setImageResource(R.drawable.icon_pop_boy);
        } else if (personSex == 2) {
            
            sexImage.setImageResource(R.drawable.icon_pop_girl);
            sexText.setText("女");
            sexCode = 2;
        } else {
            sexCode = 0;
            String text = "请点击选择性别";
            sexText.setText(text);
            sexImage.setVisibility(View.GONE);
        }
        ImageUtils.displayImage2(userDetail.getIcon(), headImage);
    }

    /** 从用户资料中解析生日的年、月、日 */
    private void parseBirthday() {
        // The birthday is read as a number, formatted by UIHelper.formatTimestamp, and split on
        // spaces and then on '-'; the result must have three integer parts, or valueOf or the
        // array index throws.
        formattedBirthday = UIHelper.formatTimestamp(Double.valueOf(AppModel.getInstance().getUserApi().getUserDetail().getBirthday()));
        birthDate = formattedBirthday.split(" ")[0];
        dateParts = birthDate.split("-");
        year = Integer.valueOf(dateParts[0]);
        month = Integer.valueOf(dateParts[1]);
        day = Integer.valueOf(dateParts[2]);
    }
    
    public class SignatureWatcher implements TextWatcher {
        private CharSequence temp;
        
        @Override
        public void afterTextChanged(Editable s) {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }
    }
    
    public class NicknameWatcher implements TextWatcher {
        private CharSequence tempName;
        
        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes nicknameLength after every edit, the same way initData does.
            String sstr = nicknameEdit.getText().toString();
            int len1 = nicknameEdit.length();
            int len2 = LengthLimitFilter.countWideChars(sstr);
            nicknameLength = len1 + len2;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tempName = s;
        }
    }
    
    /** 收起软键盘并让内容区域获取焦点 */
    protected void findViews() {
        // Called before opening a dialog: the keyboard is hidden and the content view takes focus,
        // so neither edit keeps it.
        UIHelper.hideKeyboard(contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
    }

    /** 资料有改动时提示是否保存，否则直接关闭 */
    protected void initContent() {
        String str = introductionEdit.getText().toString().trim();
        if (userDetail.getSignature() == null) {
            userDetail.setSignature("");
        }
        String gender = userDetail.getSex();
        int sex = Integer.valueOf(StringUtil.isEmpty(gender) ? "0" : gender.trim()).intValue();
        // Example: a loaded sex of "2" with 男 picked gives sex 2 against sexCode 1, so the dialog
        // opens; when nothing differs, the screen closes without asking.
        if (sex != sexCode || !userDetail.getSignature().equals(str)
                ||!nicknameEdit.getText().toString().equals(userDetail.getNickName())
                || selectedDate != null || photoUri != null) {
            showSaveConfirmDialog();
        } else {
            SettingMineActivity.this.finish();
        }
    }
    
    private void showSaveConfirmDialog() {
        // Confirming re-runs the change test and sends through initNetworkError, while the other
        // button closes without saving. The signature read in that test is non-null because
        // initContent set it before opening this dialog.
        UIHelper.showCustomDialog(SettingMineActivity.this, null, "是否保存更改内容",
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        String str = String.valueOf(introductionEdit.getText()).trim();
                        int sex = Integer.valueOf(StringUtil.isEmpty(userDetail.getSex()) ? "0" : userDetail.getSex().trim());
                        if (sex != sexCode || !userDetail.getSignature().equals(str)
                                ||!nicknameEdit.getText().toString().equals(userDetail.getNickName())
                                || selectedDate != null || photoUri != null) {
                            initNetworkError();
                        } else {
                            SettingMineActivity.this.finish();
                        }
                    }
                    
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingMineActivity.this.finish();
                    }
                }, false);
    }

    final void saveUserDetail(UserDetail userDetail2) {
        AppModel.getInstance().getUserDetailStore().saveUserDetail(userDetail2);
    }
    
    /** 提交修改后的性别、签名和昵称，以及选过的生日和头像 */
    protected void initNetworkError() {
        // Birthday and head photo are sent only after a pick; sex, signature and nickname are
        // always sent, even when unchanged, each with its own callback.
        if (selectedDate != null) {
            // selectedDate is converted by UIHelper.parseDateTime before it is sent.
            userModel.updateBirthday(this, birthdayCallback, UIHelper.parseDateTime(selectedDate));
        }
        if (photoUri != null) {
            userModel.uploadHeadIcon(this, avatarCallback, photoUri.toString());
        }
        userModel.updateSex(this, sexCallback, sexCode);
        userModel.updateSignature(this, signatureCallback, introductionEdit.getText().toString().trim());
        String nickname = nicknameEdit.getText().toString();
        userModel.updateNickname(this, updateCallback, nickname);
    }
    
    /**
     * Reply to the nickname update, the only callback here that closes the screen. Status 0 shows
     * success and finishes; any other status shows failure and keeps the edits open for another
     * try.
     */
    Callback<EntityWrapper> updateCallback = new Callback<EntityWrapper>() {
        @Override
        public void onSuccess(EntityWrapper wrapper) {
            // Concatenation turns the status into text, so it is compared with "0" whatever its
            // type.
            String Isresult = wrapper.getMeta().getStatus() + "";
            if (Isresult.equals("0")) {
                Toast.makeText(SettingMineActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                SettingMineActivity.this.finish();
            } else if (Isresult.equals("1")) {
                Toast.makeText(SettingMineActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SettingMineActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        }
        
        @Override
        public void onFailure(String message) {
            
        }
    };
    
    Callback<EntityWrapper> birthdayCallback = new ProfileSaveCallback(this);

    Callback<EntityWrapper> profileCallback = new Callback<EntityWrapper>() {
        @Override
        public void onSuccess(EntityWrapper wrapper) {
            String Isresult = wrapper.getMeta().getStatus() + "";
            if (Isresult.equals("0")) {
                Toast.makeText(SettingMineActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SettingMineActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        }
        
        @Override
        public void onFailure(String message) {
            
        }
    };

    private void showGenderDialog() {
        // Rows come from genders in select_dialog_item layout. Checked item -1 means no row starts
        // selected, and tapping a row applies it and closes the dialog at once.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, genders);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择性别");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sexText.setText(genders[which]);
                dialog.dismiss();
                // Both entries of genders match one of these branches, which set sexCode and make
                // the icon visible again in case initData hid it.
                if (genders[which].trim().toString().equals("男")) {
                    sexCode = 1;
                    sexImage.setVisibility(View.VISIBLE);
                    sexImage.setImageResource(R.drawable.icon_pop_boy);
                } else if (genders[which].trim().toString().equals("女")) {
                    sexCode = 2;
                    sexImage.setVisibility(View.VISIBLE);
                    sexImage.setImageResource(R.drawable.icon_pop_girl);
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE marks the birthday picker; every other request code goes to photoHandler
        // for the photo pick.
        if (requestCode == REQUEST_CODE) {
            // A cancelled or empty result leaves selectedDate and the shown birthday as they were.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            selectedDate = data.getStringExtra("date");
            // The date extra is parsed like parseBirthday, e.g. "1992-08-15 00:00" gives
            // 1992年8月15日. Updating birthDate makes the next picker start from this date.
            birthDate = selectedDate.split(" ")[0];
            dateParts = birthDate.split("-");
            year = Integer.valueOf(dateParts[0]);
            month = Integer.valueOf(dateParts[1]);
            day = Integer.valueOf(dateParts[2]);
            birthdayText.setText(year + "年" + month + "月" + day + "日");
            constellationText.setText(UIHelper.getConstellationName(month, day));
        } else {
            photoHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled, so holding the key does not open the
        // confirm dialog again and again; the method returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            initContent();
        }
        return false;
    }
     
    /**
     * Request code used by both birthday-row launches and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1002;
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.framely:
            findViews();
            photoHandler.showSelectDialog();
            break;
        case R.id.ly2:
            findViews();
            showGenderDialog();
            break;
        case R.id.re_birthday:
            // Both rows open BirthdayActivity with the current date, since the constellation is
            // not picked on its own but derived from the returned month and day.
            BirthdayActivity.launchForResult(this, birthDate, REQUEST_CODE);
            break;
        case R.id.re_constellation:
            BirthdayActivity.launchForResult(this, birthDate, REQUEST_CODE);
            break;
        default:
            break;
        }
    }
    
    /**
     * Reply to updateSex: status 0 is reported as saved and any other status as failed, without
     * closing the screen.
     */
    Callback<EntityWrapper> sexCallback = new Callback<EntityWrapper>() {
        @Override
        public void onSuccess(EntityWrapper wrapper) {
            String result = wrapper.getMeta().getStatus() + "";
            if ("0".equals(result)) {
                Toast.makeText(SettingMineActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SettingMineActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onFailure(String message) {
            
        }
    };
    
    Callback<EntityWrapper>       avatarCallback = new Callback<EntityWrapper>() {
        @Override
        public void onSuccess(EntityWrapper wrapper) {
            
        }
        @Override
        public void onFailure(String message) {
            
        }
    };
    
    Callback<EntityWrapper>       signatureCallback = new Callback<EntityWrapper>() {
        @Override
        public void onSuccess(EntityWrapper wrapper) {
            
        }
        @Override
        public void onFailure(String message) {
            
        }
    };
    
    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }
}
