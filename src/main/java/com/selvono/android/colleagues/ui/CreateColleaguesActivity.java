/*
 * Lets the user name and create a new colleague circle. The trimmed name is sent to the colleague
 * API, and a CreateCircleCallback handles the reply. The header offers a back button and a search
 * shortcut. When the screen is opened from registration, back refuses to leave and shows a toast
 * instead. A static list lets a set of activities be finished together through finishAll.
 */
package com.selvono.android.colleagues.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedList;

public class CreateColleaguesActivity extends Activity implements
		View.OnClickListener {

    private EditText userNameInput;
    private EditText circleNameInput;
    private Button commitButton;
    private View headerView;
    private TextView titleView;
    private View rightContainer;
    private View rightIcon;
    private View backButton;

    String circleName;

    private boolean fromRegister;

    /**
     * The list is static and shared by every instance, so each activity placed in it stays
     * referenced until finishAll clears it.
     */
    public static LinkedList<Activity> activeActivities = new LinkedList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_colleagues);
        initViews();
        initData();
    }

    private void initViews() {

	// This is read before the views are set up so onClick can decide how back behaves; it defaults
	// to false when the extra is absent.
	fromRegister = getIntent().getBooleanExtra("isRegisterComing", false);

        circleNameInput = (EditText) findViewById(R.id.create_cname);
        userNameInput = (EditText) findViewById(R.id.create_uname);
        commitButton = (Button) findViewById(R.id.create_commit);
        commitButton.setOnClickListener(this);

        headerView = findViewById(R.id.include1);
        titleView = (TextView) headerView.findViewById(R.id.header_title);
        titleView.setText("创建同事圈");

        View view = headerView.findViewById(R.id.header_title);

        rightContainer = headerView.findViewById(R.id.lin_header_right1);
        rightIcon = headerView.findViewById(R.id.iv_header_right1);
        // The right header slot is reused as a search icon, made visible, and routed to onClick.
        rightIcon.setBackgroundResource(R.drawable.icon_titlebar_search);
        rightContainer.setVisibility(View.VISIBLE);

        rightContainer.setOnClickListener(this);

        backButton = headerView.findViewById(R.id.header_left);
        backButton.setOnClickListener(this);

        // Only the circle name is collected; the user-name field stays hidden.
        userNameInput.setVisibility(View.GONE);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.header_left:
	    // A user coming from registration has no circle yet, so back shows a prompt and keeps this
	    // screen open.
	    if (fromRegister) {
		ToastUtils.showToast(this, "你没有归属圈子，请创建");
	    } else {
		    this.finish();
	    }
            break;
        case R.id.create_commit:
            // Because of the trim, input made only of spaces counts as empty and gets the fill-in
            // prompt instead of a request.
            circleName = this.circleNameInput.getText().toString().trim();
            if (circleName != null && !circleName.equals("")) {
                AppModel.getInstance().getColleagueApi()
                        .createCircle(this, new CreateCircleCallback(this), circleName);
            } else {
                ToastUtils.showToast(this, "请填写同事圈名");
            }

            break;
        case R.id.lin_header_right1:
            // This screen finishes after starting search, so leaving search does not return here.
            Intent intent = new Intent(this, SearchCircleActivity.class);
            startActivity(intent);
            finish();
            break;
        }
    }

    public static void finishAll() {
        // Each listed activity is finished in insertion order, then the list is emptied so none
        // stays referenced or is finished twice.
        for (Activity activity : activeActivities) {
            activity.finish();
        }
        activeActivities.clear();
    }


}
