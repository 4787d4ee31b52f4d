/*
 * Lets the user compose an announcement with a title, body, recipient groups, an emergency flag, a
 * confirmation flag and images, then submits it through the circle API. onCreate sets up the title
 * bar and views first. initData then builds the lists and adapters that later handlers change. In
 * initData and after each group pick, groupList ends with the allGroup placeholder, and
 * getCircleIds leaves it out when it joins the recipient ids. Images come from the camera (request
 * 10050) or the album picker and are held in selectedImages, which both the grid adapter and the
 * submit call read.
 */
package com.selvono.android.common.ui.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.work.adapter.MyGroupAdapter;
import com.selvono.android.common.ui.work.adapter.SelectedImageAdapter;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.customListview.CustomListView;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CreateAnnouncementActivity extends BaseActivity implements OnClickListener {

    private RadioButton textPublish, keyboardButton, pictureButton, emergencyButton;// 文字发布;键盘输入;拍照上传;
    private CompoundButton needConfirmView;
    private MyGridView picGridView;

    private CustomListView listView;

    private EditText titleEdit, contentEdit;

    /** 当前用户ID */
    int currentUserId;

    /** 选中的图片列表 */
    ArrayList<ImageEntity> selectedImages = null;
    /** 上一次选择的 */
    private ArrayList<ImageEntity> previousImages = null;

    /** 最多选择的图片个数 */
    private int maxImageCount = 9;

    /** 是否紧急 */
    private boolean emergency = false;
    /**
     * Whether recipients must confirm; toggled by rb_needConfirm and sent as needRespond 1 or 0.
     */
    private boolean needConfirm = false;

    /**
     * Recipient groups shown in listView; after initData and after a request-1 result the last
     * entry is allGroup, which getCircleIds skips.
     */
    List<MyGroupEntity> groupList;
    ArrayList<MyGroupEntity> visibleGroups;
    MyGroupEntity allGroup;

    MyGroupAdapter groupAdapter;
    SelectedImageAdapter picAdapter;
    Dialog submitDialog;
    private String groupKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before initData, which attaches adapters and listeners to the views
        // looked up here.
        findViews();
        initData();
    }

    /**
     * init view控件
     */
    private void findViews() {
        initNetworkError();
        listView = (CustomListView) findViewById(R.id.auto_linfree);
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);

        emergencyButton = (RadioButton) findViewById(R.id.rb_emergency);
        needConfirmView = (RadioButton) findViewById(R.id.rb_needConfirm);
        textPublish = (RadioButton) findViewById(R.id.rb_propagand);
        pictureButton = (RadioButton) findViewById(R.id.rb_picture);
        keyboardButton = (RadioButton) findViewById(R.id.rb_keyboard);
        picGridView = (MyGridView) findViewById(R.id.gv_pic);
    }

    private void initNetworkError() {
        helper.setTitle("新建公告");
        helper.setLeftText(R.string.back);
        helper.setRightText("发送");

        helper.setRightClickListener(this);
        helper.setLeftClickListener(this);

    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Sent as the announcement's circle id.
        currentUserId = AppModel.getInstance().getUserApi().getCurrentCircleId();

        // Created once and reused; it is shown just before each submit request.
        submitDialog = UIHelper.showWaitDialog(context, "提交中...");

        // 图片列表对象
        selectedImages = new ArrayList<ImageEntity>();
        previousImages = new ArrayList<>();

        groupList = new ArrayList<MyGroupEntity>();

        allGroup = new MyGroupEntity();

        // The list starts with only the placeholder, so getCircleIds has no ids to join until
        // groups are picked.
        groupList.add(allGroup);

        groupAdapter = new MyGroupAdapter(context, groupList);
        listView.setVerticalSpacing(15);
        listView.setHorizontalSpacing(15);
        listView.setAdapter(groupAdapter);

        // Runs while the list is empty, so the grid starts zero pixels wide with no columns.
        updatePicGrid();

        // menuItemListener is already set here because field initializers run at construction,
        // before onCreate.
        picAdapter = new SelectedImageAdapter(context, selectedImages, menuItemListener);
        picGridView.setAdapter(picAdapter);
        listView.setOnItemClickListener(new GroupItemLongClickListener(this));

        keyboardButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        emergencyButton.setOnClickListener(this);
        needConfirmView.setOnClickListener(this);
    }

    /**
     * 动态调整GridView显示
     */
    final void updatePicGrid() {
        int count = selectedImages.size();

        ViewGroup.LayoutParams layoutParams = picGridView.getLayoutParams();
        // Each image gets one 100dp cell in a single row; for example, three images give a grid
        // 300dp wide with three columns.
        layoutParams.width = UIHelper.dipToPx(context, 100.0f) * count;
        picGridView.setLayoutParams(layoutParams);
        picGridView.setTouchBlock(1);

        picGridView.setNumColumns(count);
    }

    /**
     * If the first group has isAll 1, only its circle id is returned. Otherwise the circle ids of
     * every entry except the last, the allGroup placeholder, are joined with commas. Example:
     * entries with ids 3 and 5 plus the placeholder build "3,5,", which is trimmed to "3,5". With
     * only the placeholder the loop appends nothing and null is returned, which the submit handler
     * reports as no recipients.
     */
    private String getCircleIds() {
        if (groupList.size() > 0) {
            if (groupList.get(0).getIsAll() == 1) {
                return String.valueOf(groupList.get(0).getCircleId());
            } else {
                StringBuffer circleIds = new StringBuffer();
                for (int i = 0; i < groupList.size() - 1; i++) {
                    circleIds.append(groupList.get(i).getCircleId()).append(",");
                }

                // Drops the trailing comma; an empty buffer gives -1 here and falls through to
                // null.
                if (circleIds.length() - 1 > 0)
                    circleIds.delete(circleIds.length() - 1, circleIds.length());
                else {
                    return null;
                }
                return circleIds.toString();
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_announcement;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id)
        {
            case R.id.header_left:
                String title = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // Leaves at once only when title, content and images are all empty; otherwise it
                // asks before discarding the draft.
                if (StringUtil.isEmpty(title) && StringUtil.isEmpty(content) && selectedImages.size() <= 0)
                {
                    onBackPressed();
                }
                else
                    UIHelper.showOptionDialog(context, "", "确定放弃已编辑的内容？", "确定",
                            new AnnouncementExitDialogListener(this));
                break;
            case R.id.tv_titlebar_right:

                String announcementTitle = titleEdit.getText().toString();
                String announcementContent = contentEdit.getText().toString();
                String circleIds = getCircleIds();
                // The flags are sent as integers, 1 for set and 0 for unset.
                int computerAnnouncement = emergency ? 1 : 0;
                int needRespond = needConfirm ? 1 : 0;

                // Checks run in the order title, content, recipients; the first failure shows a
                // toast and returns without sending.
                if (StringUtil.isEmpty(announcementTitle))
                {
                    ToastUtils.showText(context, "标题不能为空");
                    return;
                }

                if (StringUtil.isEmpty(announcementContent))
                {
                    ToastUtils.showText(context, "内容不能为空");
                    return;
                }

                if (StringUtil.isEmpty(circleIds))
                {
                    ToastUtils.showText(context, "接受者不能为空");
                    return;
                }

                // 弹出等待对话框
                submitDialog.show();

                // Sends the form with the live selectedImages list; AnnounceDetailCallback2
                // receives the result.
                AppModel
                        .getInstance()
                        .getCircleApi()
                        .createAnnouncement(this,
                                new AnnounceDetailCallback2(this),
                                announcementTitle, announcementContent,
                                currentUserId, circleIds,
                                groupKey, computerAnnouncement, needRespond, selectedImages);
                break;
            case R.id.rb_emergency:
                // Toggles the flag and its look: grey text and the plain icon when off, red text
                // and the pressed icon when on.
                if (emergency) {
                    emergencyButton.setButtonDrawable(R.drawable.icon_emergency_btn);
                    emergencyButton.setTextColor(Color.rgb(168, 168, 168));
                    emergency = false;
                } else {
                    emergencyButton.setButtonDrawable(R.drawable.icon_emergency_btn_press);
                    emergencyButton.setTextColor(Color.rgb(255, 83, 83));
                    emergency = true;
                }
                break;

            case R.id.rb_needConfirm:
                // The same toggle as rb_emergency, with the same icons and colours, applied to the
                // confirmation flag.
                if (needConfirm) {
                    needConfirmView.setButtonDrawable(R.drawable.icon_emergency_btn);
                    needConfirmView.setTextColor(Color.rgb(168, 168, 168));
                    needConfirm = false;
                } else {
                    needConfirmView.setButtonDrawable(R.drawable.icon_emergency_btn_press);
                    needConfirmView.setTextColor(Color.rgb(255, 83, 83));
                    needConfirm = true;
                }
                break;

            case R.id.rb_picture:
                // texts and ids are matched by index, so each menu label keeps the id at the same
                // position.
                int texts[] = new int[] {R.string.take_photos, R.string.select_photos_album,
                        R.string.cancel};
                int ids[] = new int[] {R.id.btn_take_photos, R.id.btn_scan_album,
                        R.id.menu_item_cancle};
                // 拍照or图库
                MenuSelectorDialog.show(context, texts, null, ids,
                        new AnnouncementPhotoItemClickListener(this), 0, "请选择");
                break;

            case R.id.rb_keyboard:
                ToastUtils.showKeyboard(this);
                break;

        }

    }

    View.OnClickListener menuItemListener = new AnnouncementTagClickListener(this);

    Uri cameraImageUri;
    /**
     * Kept in cameraImageUri so the 10050 result handler can tell whether a capture target was
     * set. Without mounted external storage the camera is not started and only a toast is shown.
     */
    public void findViews_camera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraImageUri = UIHelper.getMediaFileUri(1);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // 10050 must match the case handled in onActivityResult.
            startActivityForResult(cameraIntent, 10050);
        } else {
            ToastUtils.showRes(this, R.string.msg_nosdcard);
        }
    }

    LocalAlbumPreActivity.SelectionCallback albumCallback = new AlbumSelectCallback(this);

    /**
     * 打开相册
     */
    final void openAlbumPicker() {
        // Snapshots the current selection before the picker opens.
        previousImages.clear();
        previousImages.addAll(selectedImages);

        // Remaining slots are 9 - 1 - n + 1 = 9 - n; for example, 3 selected leaves 6. With 9
        // already chosen the picker is not opened.
        int maxChooseCount = maxImageCount - 1 - previousImages.size() + 1;
        if (maxChooseCount > 0) {
            LocalAlbumPreActivity.start(this, maxImageCount - 1 - previousImages.size() + 1, albumCallback);
        }
    }

    /**
     * 添加新增的图片
     *
     * @param images
     */
    final void addImages(List<ImageEntity> images) {
        // Null or empty input changes nothing. Neither this method nor replaceImages refreshes
        // picAdapter or resizes the grid.
        if (images != null && images.size() > 0) {
            selectedImages.addAll(images);
        }
    }

    void replaceImages(List<ImageEntity> images) {
        // Clears first, so null or empty input leaves no images selected.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            selectedImages.addAll(images);
        }

    }

    Handler uiHandler = new AnnouncementHandler(this);
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as a cancelled camera or picker, leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode)
        {
            case 10050:
                // The scan thread is started only when a capture Uri was set.
                if (cameraImageUri != null)
                {
                    AnnouncementImageScanThread it = new AnnouncementImageScanThread(this);
                    it.start();
                }
                else// 检查内存卡
                    ToastUtils.showRes(this, R.string.msg_nosdcard);
                break;
            // Request 1 returns the picked groups. If the first has isAll 1 it alone is kept;
            // otherwise all are kept. allGroup is appended last so getCircleIds still skips only
            // the placeholder.
            case 1:
                ArrayList<MyGroupEntity> list =
                        (ArrayList<MyGroupEntity>) data
                                .getSerializableExtra("currentVisibleGroupList");

                // Cleared even when the returned list is null or empty, which leaves just the
                // placeholder.
                groupList.clear();

                if (list != null && list.size() > 0){
                    if (list.get(0).getIsAll() == 1)
                        groupList.add(list.get(0));
                    else {
                        groupList.addAll(list);
                    }
                }
                groupList.add(allGroup);
                groupAdapter.refresh();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super.onBackPressed so the bottom-exit animation applies to this closing
        // screen.
        UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_EXIT);
    }
}
