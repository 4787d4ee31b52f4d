/*
 * Drives a leave-request form: it loads the apply types over the network behind a loading dialog,
 * collects type, duration, begin and end times, instructions, photos, approvers and people to
 * remind, and hands submission to a separate click listener. onCreate must bind views in
 * initNetworkError before findViews attaches the photo adapter to photoGrid. Most rows use a
 * two-tap pattern tracked by the *Expanded flags: the first tap animates the hint label, and later
 * taps open a picker or the keyboard. The photo list and approver list are shared state changed by
 * onActivityResult and drawn by ImageGridAdapter and ApproverAdapter, while picker, dialog,
 * network and selection events go to small listener classes built with this activity.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ApplyDetailEntity;
import com.selvono.android.common.model.entity.ApplyType;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.widget.InScrollListView;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.ui.widget.work.KeyboardLayout;
import com.selvono.android.common.ui.work.adapter.ImageGridAdapter;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HolidayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ordered approver chain drawn by ApproverAdapter; onActivityResult replaces, removes or
     * appends entries, and the first entry is shown without a delete button.
     */
    ArrayList<Approver> approvers;
    TextView typeView, durationHintView, typeHintView, beginView, beginHintView, endTimeView, endHintView;
    private TextView addApproverTextView;

    private InScrollListView approverListView;
    private View beginRow;
    private Animation beginAnim;
    private View endRow;
    private Animation endAnim;
    private View instructionRow;
    private Animation instructionAnim;
    private TextView instructionHintView;
    EditText instructionInput;
    private MyGridView photoGrid;
    /**
     * Photos shown in the grid; findViews and each update in onActivityResult keep the "add" entry
     * as the last element, which is why the preview and album code drop the final index.
     */
    ArrayList<ImageEntity> images = null;
    /**
     * Copy of images without the add entry, rebuilt by initContent and sent to the album picker.
     */
    private ArrayList<ImageEntity> selectedImages = null;
    /**
     * One shared entry with path "add" that draws the add-photo cell; it is re-appended after each
     * change rather than recreated.
     */
    private ImageEntity addPlaceholder;
    List<ApplyType> applyTypes;

    private View addApproverRow, typeRow, durationRow;
    private Animation typeAnim, durationAnim;
    private Approver selectedApprover;

    /**
     * Per-row flags set to true on the first tap so later taps open the picker instead of
     * replaying the hint animation; nothing in this class sets them back to false.
     */
    boolean typeExpanded, durationExpanded, beginExpanded, endExpanded;
    private boolean instructionExpanded;
    MyGridView remindGridView;
    private int maxImageCount = 9;
    private View remindView;

    ApproverAdapter approverAdapter;
    ApplyDetailEntity applyDetail;
    boolean isSubmitting;
    /**
     * Begin and end months are stored 1-based (Calendar.MONTH + 1), and the pickers are given
     * month - 1; userId is filled from the current circle id.
     */
    int userId, beginYear, beginMonth, beginDay, beginHour, beginMinute, endYear, endMonth, endDay, endHour, endMinute,
            selectedCount;
    /**
     * Current year at startup; both date pickers allow minYear through minYear + 1.
     */
    private int minYear;
    double availableDays;// 可用天数
    double requestedDays;// 需要天数
    boolean isLoaded;
    Dialog loadingDialog;
    KeyboardLayout keyboardLayout;
    String remindText, typeName, durationText, pendingValue;
    String[] typeNames;

    /**
     * Sent as the current selection when the remind picker opens.
     */
    String selectedRemindIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initNetworkError must run first: it binds photoGrid and the other views that findViews
        // then uses, so swapping the calls would dereference a null grid.
        initNetworkError();
        findViews();
    }

    private void findViews() {
        // getSerializableExtra returns null when the intent carries no "applyDetailEntity" extra.
        applyDetail = (ApplyDetailEntity) getIntent().getSerializableExtra("applyDetailEntity");
        userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        // The loading dialog is shown before the apply-type request starts.
        loadingDialog = LoadingDialogHelper.showLoading(HolidayActivity.this,
                getString(R.string.loading_please_wait));
        loadingDialog.show();
        // Requests the apply types for the current circle with an argument of 1; the result
        // arrives through applyTypeCallback.
        AppModel.getInstance().getFlowApi().loadApplyTypes(this, applyTypeCallback, userId, 1);
        images = new ArrayList<ImageEntity>();
        selectedImages = new ArrayList<ImageEntity>();
        approvers = new ArrayList<Approver>();
        // The add entry goes in last, so at first the grid shows only the add cell.
        addPlaceholder = new ImageEntity();
        addPlaceholder.setPath("add");
        images.add(addPlaceholder);
        photoAdapter = new ImageGridAdapter(HolidayActivity.this, images);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(photoItemClickListener);

    }

    /**
     * @param position 显示第几张图片
     */
    protected void openAlbumPreview(int position) {
        // Collects the paths of every image but the last, skipping the add entry: with images [a,
        // b, add] the list is [a, b], and position indexes into it.
        ArrayList<String> list = new ArrayList<String>();
        list.clear();
        for (int i = 0; i < images.size() - 1; i++) {
            list.add(images.get(i).getPath());
        }
        Intent intent = new Intent(context, AlbumCircleActivity.class);
        intent.putStringArrayListExtra("datas", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 进入相册
     */
    final void initContent() {
        // 记录之前选中的图片
        selectedImages.clear();
        // Copies images and then drops the final index, the add entry, so the album receives only
        // real photos.
        selectedImages.addAll(images);
        // 删除添加图标的占位符，选择图片的时候不展示，选择的时候不检出
        selectedImages.remove(images.size() - 1);
        Intent intent = new Intent(this, LocalAlbumPreActivity.class);
        // 最多可选择maxImageCount张图片，未选择的数量
        intent.putExtra("maxImageCount", (maxImageCount - 1 - selectedImages.size()) + 1);
        // 传递图片集合
        intent.putExtra("selectedAlbumImages", selectedImages);
        // 打开相册
        startActivityForResult(intent, 10051);
    }

    private void initNetworkError() {
        // Title bar setup: the right-hand commit text triggers submitClickListener and the left
        // action triggers backClickListener.
        helper.setTitleRes(R.string.tv_qingjia);
        helper.setRightTextRes(R.string.commit);
        helper.setRightClickListener(submitClickListener);
        helper.setLeftClickListener(backClickListener);
        typeRow = findViewById(R.id.re_type);
        durationRow = findViewById(R.id.re_duration);
        beginRow = findViewById(R.id.re_begin);
        endRow = findViewById(R.id.re_end);
        instructionRow = findViewById(R.id.re_instruction);
        addApproverRow = findViewById(R.id.add_approver_rl);
        approverListView = (InScrollListView) findViewById(R.id.add_approver_lv);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.s_holiday);
        remindGridView = (MyGridView) findViewById(R.id.remind_gridview);
        remindView = findViewById(R.id.re_remind);
        typeView = (TextView) findViewById(R.id.tv_type);
        durationInput = (EditText) findViewById(R.id.ed_duration);
        instructionInput = (EditText) findViewById(R.id.ed_instruction);
        beginView = (TextView) findViewById(R.id.tv_begin);
        endTimeView = (TextView) findViewById(R.id.tv_end);
        addApproverTextView = (TextView) findViewById(R.id.add_approver_tv);
        photoGrid = (MyGridView) findViewById(R.id.gridview);

        typeHintView = (TextView) findViewById(R.id.tv_type_prompt);
        durationHintView = (TextView) findViewById(R.id.tv_duration_prompt);
        beginHintView = (TextView) findViewById(R.id.tv_begin_prompt);
        endHintView = (TextView) findViewById(R.id.tv_end_prompt);
        instructionHintView = (TextView) findViewById(R.id.tv_instruction_prompt);

        // All row taps go to onClick, which switches on the view id.
        typeRow.setOnClickListener(this);
        durationRow.setOnClickListener(this);
        beginRow.setOnClickListener(this);
        endRow.setOnClickListener(this);
        instructionRow.setOnClickListener(this);
        addApproverRow.setOnClickListener(this);

        remindView.setOnClickListener(this);

        keyboardLayout.setKeyboardListener(keyboardListener);
        approverListView.setOnItemClickListener(approverItemClickListener);

        // Every begin and end field starts at the current moment; begin is then shifted by one
        // hour and end by one day.
        calendar = Calendar.getInstance();
        beginYear = endYear = minYear = calendar.get(Calendar.YEAR);
        beginMonth = endMonth = calendar.get(Calendar.MONTH) + 1;
        beginDay = endDay = calendar.get(Calendar.DAY_OF_MONTH);
        beginHour = endHour = calendar.get(Calendar.HOUR_OF_DAY);
        beginMinute = endMinute = calendar.get(Calendar.MINUTE);
        // Adding to a clone lets Calendar carry the overflow: at 23:40 the begin becomes 00:40
        // with the next day's day, month and year, while beginMinute keeps the current minute.
        Calendar begin = (Calendar) calendar.clone();
        begin.add(Calendar.HOUR_OF_DAY, 1);
        beginYear = begin.get(Calendar.YEAR);
        beginMonth = begin.get(Calendar.MONTH) + 1;
        beginDay = begin.get(Calendar.DAY_OF_MONTH);
        beginHour = begin.get(Calendar.HOUR_OF_DAY);
        // Only year, month and day are copied from end, so the end keeps the current hour and
        // minute set above, one day later.
        Calendar end = (Calendar) calendar.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH) + 1;
        endDay = end.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Created during construction, before onCreate binds any view; the listener receives this
     * activity.
     */
    AdapterView.OnItemClickListener photoItemClickListener = new HolidayListItemClickListener(
            this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_holiday;
    }

    ImageGridAdapter photoAdapter;
    EditText durationInput;
    /**
     * Current time captured in initNetworkError; the begin and end values are derived from clones
     * of it.
     */
    private Calendar calendar;

    View.OnClickListener backClickListener = new ApplicationBackClickListener(
            this);

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it opens a confirmation dialog whose OK button is tied to
        // FinishDialogClickListener.
        showDiscardDialog();
    }

    final void showDiscardDialog() {
        UIHelper.showOptionDialog(context, "提示", "确定放弃已编辑内容",
                getString(R.string.ok),
                new FinishDialogClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_remind:
                // Opens the member picker with selectedRemindIds as the current selection; results
                // come back through circleMemberListener wrapped in a delegate.
                SelectCircleMemberActivity.startWithGroup(this, true, false, null, selectedRemindIds, "提醒谁看",
                        new CircleMemberSelectDelegate(circleMemberListener));
                break;
            case R.id.re_type:
                UIHelper.hideKeyboard(keyboardLayout);
                // The first tap only animates the hint and sets typeExpanded; the type picker
                // opens from the second tap onward.
                if (typeExpanded) {
                    showTypePicker();
                } else {
                    startExpandAnimation(typeAnim, typeHintView, typeView, 1);
                    typeExpanded = true;
                }
                break;
            case R.id.re_duration:
                if (!durationExpanded) {
                    // Duration is typed, not picked: after expansion, taps only bring up the
                    // keyboard on durationInput.
                    startExpandAnimation(durationAnim, durationHintView, durationInput, 2);
                    durationExpanded = true;
                } else {
                    UIHelper.showKeyboard(durationInput);
                }
                break;
            case R.id.re_begin:
                UIHelper.hideKeyboard(keyboardLayout);
                if (beginExpanded) {
                    showBeginTimePicker();
                } else {
                    // The trailing code (1 type, 2 duration, 3 begin, 4 end) goes to the animation
                    // end listener together with the content view.
                    startExpandAnimation(beginAnim, beginHintView, beginView, 3);
                    beginExpanded = true;
                }
                break;
            case R.id.re_end:
                UIHelper.hideKeyboard(keyboardLayout);
                if (endExpanded) {
                    showEndTimePicker();

                } else {
                    startExpandAnimation(endAnim, endHintView, endTimeView, 4);
                    endExpanded = true;
                }
                break;
            case R.id.re_instruction:

                // The instruction hint animates once, with its own animation resource; later taps
                // do nothing here.
                if (!instructionExpanded) {
                    instructionAnim = AnimationUtils.loadAnimation(this,
                            R.anim.textview_scale_instruction);
                    instructionAnim.setFillAfter(true);
                    instructionHintView.startAnimation(instructionAnim);
                    instructionExpanded = true;
                }

                break;
            case R.id.add_approver_rl:
                UIHelper.hideKeyboard(keyboardLayout);
                SelectApproverListActivity.start(this, userId, approvers, 2);
                break;
            default:
                break;
        }
    }

    final void showEndTimePicker() {
        // The year range covers the current and next year, and endMonth - 1 turns the stored month
        // back into Calendar's 0-based month; picked values and the clear action go to the two end
        // listeners.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                context,
                minYear,
                minYear + 1,
                new HolidayEndTimePickedListener(
                        this),
                endYear, endMonth - 1, endDay, endHour, endMinute,
                new HolidayEndClearDialogListener(
                        this));
        dateTimePickerDialog.show();
    }

    final void showBeginTimePicker() {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                context,
                minYear,
                minYear + 1,
                new HolidayStartTimePickedListener(
                        this),
                beginYear, beginMonth - 1, beginDay, beginHour, beginMinute,
                new HolidayStartClearDialogListener(
                        this));
        dateTimePickerDialog.show();
    }

    final void showTypePicker() {
        // An empty typeNames means the types did not load, so a toast asks for a reload instead of
        // showing an empty menu.
        if (typeNames.length <= 0) {
            ToastUtils.showToast(context, "网络异常重新加载数据");
        } else {
            MenuSelectorDialog.show
                    (this, typeNames, new HolidayApplyTypeSelectListener(
                            this), "请选择类型", new HolidayTypeDismissListener(
                            this));
        }
    }

    public void bindAnimationListener(Animation anim, final View view,
                                      final int type) {
        // The end handler receives the row code and the view to reveal, not the hint that is being
        // animated.
        Animation.AnimationListener animListen = new HolidayAnimationEndListener(
                this, type, view);
        anim.setAnimationListener(animListen);
    }

    public void startExpandAnimation(Animation anim, final View view,
                                     final View view2, final int type) {

        // Loads a new textview_scale animation on each call, replacing the anim argument;
        // fill-after holds the hint in its end state.
        anim = AnimationUtils.loadAnimation(this, R.anim.textview_scale);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        bindAnimationListener(anim, view2, type);
    }

    String formatTwoDigits(int number) {
        // Zero-pads to at least two digits: 5 becomes "05", 12 stays "12", 123 stays "123".
        return String.format("%02d", number);
    }

    final boolean isDurationValid() {
        // Returns true when the requested days exceed the available ones: available 2.5 and
        // requested 3 give true, and equal values give false.
        return availableDays < requestedDays;// 如果可用天数小于需要天数，返回TRUE

    }

    private CircleMemberSelectDelegate.SelectionListener circleMemberListener = new HolidayCircleMembersCallback(
            this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so images and approvers stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10051:// 相册选择返回
                    // This local list shadows the field of the same name.
                    List<ImageEntity> selectedImages = (ArrayList<ImageEntity>) data
                            .getSerializableExtra("selectedAlbumImages");
                    if (selectedImages == null || selectedImages.size() == 0) {
                        // An empty or missing selection wipes images; the check below then
                        // restores the add entry alone.
                        this.images.clear();
                    } else {
                        setSelectedImages(selectedImages);
                    }

                    // After the clear above, images is empty here, so an empty selection always
                    // ends with a grid holding only the add cell.
                    if ((selectedImages == null || selectedImages.size() == 0) && images.size() == 0) {
                        images.clear();
                        images.add(addPlaceholder);
                        photoAdapter.notifyDataSetChanged();
                    }

                    photoAdapter.notifyDataSetChanged();
                    break;
                case 20001:
                    // In the approver result, "data" carries the chosen approver and "userId" the
                    // id of an existing entry it acts on.
                    selectedApprover = (Approver) data.getSerializableExtra("data");
                    String rootUserId = data.getStringExtra("userId");
                    if (selectedApprover != null && !StringUtil.isEmpty(rootUserId)) {// 逻辑是用一个新数据替换掉一个已有数据
                        // With chain [A, B, C], the userId of B and new approver D, the chain
                        // becomes [A, D, C], keeping B's index.
                        for (int i = 0; i < approvers.size(); i++) {
                            if (rootUserId.equals(approvers.get(i).getUserId())) {
                                approvers.remove(i);
                                approvers.add(i, selectedApprover);
                            }
                        }
                    } else if (selectedApprover == null
                            && !StringUtil.isEmpty(rootUserId)) {// 逻辑处理删除中间的审批人
                        // Removing B from [A, B, C] gives [A, C]; later rows move up one index.
                        for (int i = 0; i < approvers.size(); i++) {
                            if (rootUserId.equals(approvers.get(i).getUserId())) {
                                approvers.remove(i);
                            }
                        }
                    } else if (selectedApprover != null) {// 逻辑处理追加审批人，添加
                        // With no userId and an approver D, D is appended at the end of the chain.
                        approvers.add(selectedApprover);
                    }
                    // A new adapter is set only when approvers remain. If the last one is removed,
                    // the old adapter is refreshed.
                    if (approvers.size() > 0) {
                        approverAdapter = new ApproverAdapter(context);
                        approverListView.setAdapter(approverAdapter);
                    } else if (approverAdapter != null) {
                        approverAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setSelectedImages(List<ImageEntity> selectedImages) {
        // Ignores null or empty input; otherwise replaces images and re-appends the add entry
        // last.
        if (selectedImages != null && selectedImages.size() > 0) {
            images.clear();
            images.addAll(selectedImages);
            images.add(addPlaceholder);
        }
    }

    /**
     * Reads the activity's approvers list directly, so notifyDataSetChanged shows changes to it
     * without any copying.
     */
    class ApproverAdapter extends BaseAdapter {
        final HolidayActivity activity = HolidayActivity.this;
        private Context context;
        /**
         * Holds the 1-based number of the row drawn last; only getView uses it.
         */
        private int position;

        public ApproverAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return approvers.size();
        }

        @Override
        public Object getItem(int position) {
            return approvers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            View view = convertView;
            ApproverHolder holder;
            // Rows are inflated once, and their subviews are cached in an ApproverHolder tag for
            // reuse.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.listarray_approver, null);
                holder = new ApproverHolder();
                holder.indexView = (TextView) view
                        .findViewById(R.id.approver_index);
                holder.nameView = (TextView) view
                        .findViewById(R.id.approver_name);
                holder.arrowView = (ImageView) view
                        .findViewById(R.id.approver_arrow);
                holder.deleteView = (RelativeLayout) view
                        .findViewById(R.id.approver_delete_btn);
                view.setTag(holder);
            } else {
                holder = (ApproverHolder) view.getTag();
            }

            // Row numbers are shown 1-based: row 0 is labelled 1 through the approver_num format.
            position = arg0 + 1;
            // The first approver gets the arrow and no delete button, and each later row gets a
            // delete button instead; both branches set visibility because recycled rows keep their
            // previous state.
            if (arg0 == 0) {
                holder.deleteView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.VISIBLE);
            }

            holder.indexView.setText(String.format(context
                    .getString(R.string.approver_num), position));
            holder.nameView.setText(approvers.get(arg0).getNickName());
            // A new remove listener on each bind carries the current row index, so a recycled row
            // never acts on its old position.
            holder.deleteView
                    .setOnClickListener(new HolidayApproverRemoveListener(
                            this, arg0));

            return view;
        }

        /**
         * Caches the row's subviews so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class ApproverHolder {
            private TextView indexView;
            private TextView nameView;
            private ImageView arrowView;
            private RelativeLayout deleteView;
        }
    }

    AdapterView.OnItemClickListener approverItemClickListener = new HolidayApproverSelectListener(
            this);

    KeyboardLayout.KeyboardListener keyboardListener = new HolidayKeyboardListener(
            this);
    /**
     * Receives the apply-type list requested in findViews.
     */
    Callback<ApplyTypeWrapper> applyTypeCallback = new HolidayApplyTypeCallback(
            this);

    /**
     *
     * 提交
     */
    Callback<EntityWrapper> entityCallback = new HolidayApproveCallback(this);
    /**
     * The title-bar commit action set up in initNetworkError points at this listener.
     */
    View.OnClickListener submitClickListener = new HolidaySubmitClickListener(
            this);

}
