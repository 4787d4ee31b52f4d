/*
 * Routes a tapped notification to the matching screen and then closes itself. onCreate checks the
 * login state first. A logged-out user goes to the login screen with a listener that holds this
 * activity. Otherwise dispatchNotification reads the integer "type" extra and opens a screen: chat
 * and the message list through startActivityForResult, the others through their own start helpers.
 * Whenever a result comes back, onActivityResult may start MainActivity and then finishes this
 * activity.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvono.android.common.MyApplication;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.fragment.FragmentWorkActivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.message.MessageListActivity;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.common.ui.work.AnnounceListActivity;
import com.selvono.android.common.ui.work.AttendanceActivity;
import com.selvono.android.common.ui.work.CreateReportActivity;
import com.selvono.android.common.ui.work.FlowListActivity;
import com.selvono.android.common.ui.work.ReportListActivity;
import com.selvono.android.tongshiquan.R;

public class NotificationActivity extends Activity {
	int type = 0;
    Intent chatIntent;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		
		if (!AppModel.getInstance().getUserApi().isLoggedIn()) {
		    gotoLogin();
		} else {
            dispatchNotification();
        }
	}
    
    /**
     * opens the screen that matches the notification's "type" extra
     */
    final void dispatchNotification() {
        // getExtras() is used directly, so the launching intent must carry extras. A missing type
        // defaults to 0, which matches no case, so nothing is opened.
        type = getIntent().getExtras().getInt("type",0);
        switch (type) {
        case 1:
            openChat();
            break;
        case 2:
            Intent intent = new Intent(this, MessageListActivity.class);
            startActivityForResult(intent, 1);
            break;
        case 3:
            SystemMsgActivity.startForResult(this, 0);
            break;
        case 4:
            SystemMsgActivity.startForResult(this, 1);
            break;
        case 5:
            CreateReportActivity.startForResult(this);
            break;
        case 6:
            double time = System.currentTimeMillis();
            UserDetail detail = AppModel.getInstance().getUserApi().getUserDetail();
            AttendanceActivity.start(this,true,time+"", detail.getUserID(), detail.getUserName());
            break;
        case -1:
            // Type -1 chooses by the string "tag" extra. Two fixed tags open the announcement list
            // or the report list. Any other tag is looked up in FragmentWorkActivity's static
            // workTypeMap, whose entry supplies the type id for the flow list. A tag found in none
            // of these opens nothing.
            String pushTag = getIntent().getStringExtra("tag");
            if ("gonggao".equals(pushTag)) {
                AnnounceListActivity.startForResult(this);
            } else if ("zhouribao".equals(pushTag)) {
                ReportListActivity.startForResult(this, false, -1);
            } else if (FragmentWorkActivity.workTypeMap != null && FragmentWorkActivity.workTypeMap.containsKey(pushTag)) {
                int workTypeId = FragmentWorkActivity.workTypeMap.get(pushTag).getTypeId();
                FlowListActivity.launchForResult(this, workTypeId, false, -1);}
        default:
            break;
        }
    }
    
    private void gotoLogin() {
        LoginActivity.start(this, new NotificationLoginListener(this));
    }
	
	private void openChat() {
		chatIntent = new Intent(this, ChatCommunicationActivity.class);
 		// All extras of this activity are copied, so the chat screen receives whatever the
 		// notification carried.
 		chatIntent.putExtras(getIntent().getExtras());
 		startActivityForResult(chatIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for any request and result code. MainActivity is started only when the
		// application reports it is not active, and finish runs in both cases.
		if (!MyApplication.getInstance().getActive()) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
	
	
}
