/*
 * Fills one two-line row once a CircleMember is fetched: the title becomes the member's nickname,
 * and the icon view loads a thumbnail URL through the image loader using the adapter's image
 * options. On failure, the message is shown as a toast in the adapter's context.
 */
package com.selvono.android.common.ui.communicate.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.ViewHolderItemTwoLine;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.utils.ToastUtils;

class CircleMemberAvatarCallback implements Callback<CircleMember> {
    final ChatListAdapter adapter;
    private final ViewHolderItemTwoLine viewHolder;

    CircleMemberAvatarCallback(ChatListAdapter adapter, ViewHolderItemTwoLine viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(CircleMember data) {
        viewHolder.setTitleText(data.getNickName());
        ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(data.getIcon(), true),
                viewHolder.iv_icon, adapter.imageOptions);
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(adapter.context, message);
    }
}
