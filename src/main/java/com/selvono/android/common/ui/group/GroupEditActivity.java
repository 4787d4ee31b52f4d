/*
 * Edits the name, description and icon of either a group (style 0, carried as a MyGroupEntity) or
 * a circle (style 1, carried as a CircleDetail), passed in through start as a serialized intent
 * extra. onCreate reads style first, fills the form from whichever object arrived, and registers
 * on the EventBus so that a privacy choice can update the group object. Saving copies the trimmed
 * form values back into that object. It then sends updateGroupInfo for groups or updateCircle for
 * circles, with a wait dialog shown. Icon picking goes through iconPicker, which is handed each
 * activity result.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

/**
 * 编辑群组页面
 *
 */
public class GroupEditActivity extends BaseActivity implements View.OnClickListener {
    private EditText groupNameEdit;
    private EditText descriptionEdit;
    ImageView iconView;
    CircleDetail circleDetail;
    MyGroupEntity groupEntity;
    private int style;
    private TextView titleBarRight;
    Uri iconUri;
    Dialog savingDialog;
    /**
     * Opens its source dialog when the icon is tapped and receives every onActivityResult, so it
     * can complete a pick started from showSelectDialog.
     */
    ImagePicker iconPicker = new GroupPhotoPicker(this, this);

    /**
     * style decides which object the screen edits: 0 uses myGroupEntity and 1 uses circleDetail.
     * Both extras are written, but onCreate reads only the one that matches style.
     */
    public static void start(Activity context, MyGroupEntity myGroupEntity, CircleDetail circleDetail, int style) {
        Intent intent = new Intent(context, GroupEditActivity.class);
        intent.putExtra("MyGroupEntity", myGroupEntity);
        intent.putExtra("circle", circleDetail);
        intent.putExtra("style", style);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_group;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // style is read before findViews and initNetworkError, because the title, the labels and
        // the save path depend on it. A missing extra defaults to 0, the group mode.
        style = getIntent().getIntExtra("style", 0);
        if (style == 0) {
            groupEntity = (MyGroupEntity) getIntent().getSerializableExtra("MyGroupEntity");
        } else if (style == 1) {
            circleDetail = (CircleDetail) getIntent().getSerializableExtra("circle");
        }
        findViews();
        initNetworkError();
        // Registration follows the form setup, so an event handled here finds groupEntity and the
        // range TextView in place. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The privacy picked in EditGroupRangeSelectActivity, sent with the next save. */
    public void onEventMainThread(Map<String, Object> event) {
        if (event.containsKey("isEidtGroupDetailSecret")) {
            groupEntity.setIsSecret((Boolean) event.get("isEidtGroupDetailSecret"));
            showRange();
        }
    }

    /**
     * Shows the private or public text for the group's isSecret flag, so groupEntity must be set.
     */
    private void showRange() {
        ((TextView) findViewById(R.id.tv_group_range)).setText(groupEntity.isIsSecret() ? R.string.range_private : R.string.range_public);
    }

    /**
     * initContent runs first so the title bar is configured. In circle mode the two field labels
     * switch to circle wording. The range row is wired in both modes, but onClick ignores it when
     * there is no group.
     */
    private void findViews() {
        initContent();
        iconView = (ImageView) findViewById(R.id.im_group_icon);
        groupNameEdit = (EditText) findViewById(R.id.et_group_name);
        descriptionEdit = (EditText) findViewById(R.id.et_group_description);
        iconView.setOnClickListener(this);
        TextView descriptionText = (TextView) findViewById(R.id.tv_editcircle_des);
        TextView circleNameText = (TextView) findViewById(R.id.tv_editcircle_name);
        if (style == 1) {
            descriptionText.setText("圈子简介");
            circleNameText.setText("圈子名称");
        }
        findViewById(R.id.rl_group_range).setOnClickListener(this);
    }

    /**
     * The right title-bar text acts as the save button. It and the left back button both route
     * into onClick.
     */
    private void initContent() {
        if (style == 0) {
            helper.setTitle(getString(R.string.edit_group));
        } else if (style == 1) {
            helper.setTitle(getString(R.string.edit_circle));
        }
        helper.setRightTextRes(R.string.save);
        titleBarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        titleBarRight.setTextColor(getResources().getColor(R.color.dynamic_type_btn_fontcolor));
        helper.setRightTextClickListener(this);
        helper.setLeftClickListener(this);
    }

    /**
     * Fills the form from whichever object onCreate loaded; a field that is empty keeps the
     * layout's default text or icon. The wait dialog is obtained here once and shown again by each
     * save.
     */
    private void initNetworkError() {
        if (groupEntity != null) {
            showRange();
            if (!StringUtil.isEmpty(groupEntity.getIcon())) {
                imageLoader.displayImage(groupEntity.getIcon(), iconView, UIHelper.getLoadingImageOptions());
            }
            if (!StringUtil.isEmpty(groupEntity.getCircleName())) {
                groupNameEdit.setText(groupEntity.getCircleName() + "");
            }
            if (!StringUtil.isEmpty(groupEntity.getDescription())) {
                descriptionEdit.setText(groupEntity.getDescription() + "");
            }
        }
        if (circleDetail != null) {
            if (!StringUtil.isEmpty(circleDetail.getIcon())) {
                imageLoader.displayImage(circleDetail.getIcon(), iconView, UIHelper.getLoadingImageOptions());
            }
            if (!StringUtil.isEmpty(circleDetail.getCircleName())) {
                groupNameEdit.setText(circleDetail.getCircleName() + "");
            }
            if (!StringUtil.isEmpty(circleDetail.getDescription())) {
                descriptionEdit.setText(circleDetail.getDescription() + "");
            }
        }
        savingDialog = UIHelper.showWaitDialog(context, "正在保存，请稍等...");
    }

    @Override
    public void onClick(View view) {
        String descriptionText = "";
        switch (view.getId()) {
            case R.id.header_left: // 返回.

                finish();
                break;
            case R.id.tv_titlebar_right:
                // Both fields are trimmed, so a name made only of spaces counts as empty and is
                // rejected with a toast.
                String groupName = groupNameEdit.getText().toString().trim();
                String groupDescription = descriptionEdit.getText().toString().trim();
                if (!StringUtil.isEmpty(groupName)) {
                    savingDialog.show();
                    String newIcon;
                    // A newly picked icon replaces the stored one; otherwise the current icon is
                    // reused, and null is sent as "". For circles, newIcon is written into
                    // circleDetail but is not passed to updateCircle.
                    if (iconUri != null) {
                        newIcon = iconUri.toString();
                        if (style == 0) {
                            groupEntity.setIcon(newIcon);
                        } else {
                            circleDetail.setIcon(newIcon);
                        }
                    } else {
                        if (style == 0) {
                            newIcon = groupEntity.getIcon() == null ? "" : groupEntity.getIcon();
                        } else {
                            newIcon = circleDetail.getIcon() == null ? "" : circleDetail.getIcon();
                        }

                    }

                    // An empty description goes out as "", the initial value of descriptionText.
                    if (!StringUtil.isEmpty(groupDescription)) {
                        descriptionText = groupDescription;
                    }

                    // The edited object is changed before the request is sent, so it holds the new
                    // values whether or not the server accepts them.
                    if (style == 0) {
                        groupEntity.setDescription(descriptionText);
                        groupEntity.setCircleName(groupName);
                    } else {
                        circleDetail.setDescription(descriptionText);
                        circleDetail.setCircleName(groupName);
                    }

                    // Groups send privacy, invite type and icon along with the name and
                    // description. Circles send only the id, name and description.
                    if (style == 0) {
                        AppModel.getInstance().getCircleApi()
                                .updateGroupInfo(this, new GroupEditSaveCallback(this), groupEntity.getCircleId(), groupName, groupEntity.isIsSecret(), descriptionText, groupEntity.getInviteType(), newIcon);
                    } else {
                        AppModel.getInstance().getCircleApi()
                                .updateCircle(this, new GroupEditCallback(this), circleDetail.getId(), groupName, descriptionText);
                    }

                } else {
                    if (style == 0) {
                        ToastUtils.show(context, "群组名称不能为空");
                    } else {
                        ToastUtils.show(context, "圈子名称不能为空");
                    }

                }
                break;
            case R.id.im_group_icon:
                iconPicker.showSelectDialog();
                break;
            // Privacy applies only to groups, so this row does nothing in circle mode. The current
            // flag is passed so the chooser can start from it.
            case R.id.rl_group_range:
                if (groupEntity == null) {
                    break;
                }
                Intent intent = new Intent(this, EditGroupRangeSelectActivity.class);
                intent.putExtra("isSecret", groupEntity.isIsSecret());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        iconPicker.handleActivityResult(requestCode, resultCode, data);
    }
}
