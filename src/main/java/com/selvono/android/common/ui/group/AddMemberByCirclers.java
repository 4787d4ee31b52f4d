/*
 * Lists circle members with checkboxes and invites the ticked ones into a group. circleUsers is
 * the shared state: MemberAdapter renders it, and the row listeners receive each row's holder and
 * position. The title-bar add button walks the same list to collect the ids whose choose flag is
 * set, then sends them through MyGroupApi with inviteCallback. onCreate opens a loading dialog.
 * The back button returns to MainActivity when sourceActivity names GroupAddActivity.
 */
package com.selvono.android.common.ui.group;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.colleagues.api.ColleagueApi;
import com.selvono.android.colleagues.entity.CircleUserEntity;
import com.selvono.android.colleagues.entity.CircleUserWrapper;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从圈子成员中选择用户添加为成员
 */
public class AddMemberByCirclers extends BaseActivity implements OnClickListener, OnItemClickListener {

    ListView friendsListView;
    /**
     * Static, so the value is shared by every instance of this page and outlives it. The invite
     * request sends it as the target group id.
     */
    private static int circleId;
    /**
     * Backing list for the adapter and the source of the selected ids; each entity's choose flag
     * holds its selection state.
     */
    List<CircleUserEntity> circleUsers = new ArrayList<CircleUserEntity>();

    private String selectedIds;
    /**
     * Also static; it is compared with "GroupAddActivity" when the back button is pressed.
     */
    private static String sourceActivity;
    ProgressDialog progressDialog;

    /**
     * Adapter over the activity's circleUsers list. The list passed to the constructor is not
     * kept, so every method reads the outer field.
     */
    public class MemberAdapter extends BaseAdapter {

        final AddMemberByCirclers owner = AddMemberByCirclers.this;
        private Context context;
        private DisplayImageOptions displayOptions;
        private int maxCount;

        MemberAdapter(Context context, List<CircleUserEntity> list) {
            this.context = context;
            this.displayOptions = UIHelper.getLoadingImageOptions();
            imageLoader = ImageLoader.getInstance();
            // maxCount holds the logged-in user's id.
            this.maxCount = AppModel.getInstance().getUserApi().getLogin().getUserID();
        }

        @Override
        public int getCount() {
            return circleUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return circleUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            private TextView nickNameView;
            private ImageView iconView;
            CheckBox selectBox;

            private ViewHolder() {}
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;

            // A new row inflates the layout once and caches its three views in a ViewHolder stored
            // as the tag; recycled rows reuse the cached holder.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.activity_addbycircler, null);
                holder.nickNameView = (TextView) view.findViewById(R.id.userNickName);
                holder.selectBox = (CheckBox) view.findViewById(R.id.select);
                holder.iconView = (ImageView) view.findViewById(R.id.userIcon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();

            }
            boolean current;
            holder.nickNameView.setText(circleUsers.get(position).getNickName());
            // The checkbox is reset from the entity on every bind, so a recycled row never carries
            // over the state of the row it showed before.
            current = circleUsers.get(position).isChoose();
            holder.selectBox.setChecked(current);
            // New listeners are attached on each bind with the current position, so a recycled row
            // acts on the entity it now shows, not the one it was first created for.
            view.setOnClickListener(new CircleUserCheckClickListener(this, holder, position));

            holder.selectBox.setOnClickListener(new CircleUserRowClickListener(this, holder, position));
            imageLoader.displayImage(circleUsers.get(position).getIcon(), holder.iconView, displayOptions);

            return view;
        }
    }

    private ColleagueApi memberService;
    Dialog loadingDialog;
    Callback<EntityWrapper> inviteCallback = new AddMemberByCirclersCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        friendsListView = (ListView) findViewById(R.id.list_friends);

        helper.setTitleRes(R.string.title_add_member);
        helper.setRightTextRes(R.string.add);
        helper.setRightClickListener(this);
        helper.setLeftClickListener(this);
        memberService = AppModel.getInstance().getColleagueApi();
        AppModel.getInstance().getUserApi().getLogin().getUserID();
        loadingDialog = LoadingDialogHelper.showLoading(this, "数据加载中...");
        loadingDialog.show();
    }

    Callback<CircleUserWrapper> circleUserCallback = new CircleMembersCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                if ("GroupAddActivity".equals(sourceActivity)) {
                    // Removes this page from the tracked activities before finishAll, then opens
                    // MainActivity; this page is finished separately.
                    activities.remove(this);
                    finishAll();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                finish();
                break;
            case R.id.tv_titlebar_right:
                StringBuilder sb = new StringBuilder();

                // Joins the ids of chosen users, each followed by a comma. Choosing users 3 and 7
                // gives "3,7,".
                for (int i = 0; i < circleUsers.size(); i++) {
                    if (circleUsers.get(i).isChoose()) {
                        sb.append(circleUsers.get(i).getUserId() + ",");
                    }
                }

                // 去掉末尾的逗号
                if (!StringUtils.a(sb.toString())) {
                    // StringBuilder.replace edits sb in place, so with "3,7," both selectedIds and
                    // sb become "3,7".
                    selectedIds = sb.replace(sb.length() - 1, sb.length(), "").toString();
                }

                // An empty builder means nobody was chosen, so a warning is shown instead of a
                // request.
                if (sb != null && sb.length() > 0) {
                    // The dialog is kept in a field, where other code such as the invite callback
                    // can reach it.
                    progressDialog = UIHelper.showProgressDialog(this, "正在邀请请稍等...", false);
                    AppModel.getInstance().getMyGroupApi()
                            .inviteMembers(AddMemberByCirclers.this, inviteCallback, circleId, sb.toString());
                } else {
                    ToastUtils.showWarning(this, "请选择需要添加的用户！");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
    }

}
