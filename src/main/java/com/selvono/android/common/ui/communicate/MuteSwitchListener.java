/*
 * Reacts to the do-not-disturb switch on the group info screen. It first stores the setting for
 * this group through ChatMessageReceiver, then sets the title bar's first right icon: the mute
 * drawable when the switch is on, or -1 when it is off.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.tongshiquan.R;

class MuteSwitchListener implements SwitchButton2D.OnSwitchChangedListener {
	final ChatGroupInfoActivity activity;

	MuteSwitchListener(ChatGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean on) {
		ChatMessageReceiver.setGroupDoNotDisturb(this.activity.chatGroupId, on);
		if (on) {
			this.activity.helper.setRightIcon1(R.drawable.icon_mute);
		} else {
			this.activity.helper.setRightIcon1(-1);
		}
	}
}
