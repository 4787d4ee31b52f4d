/*
 * Finishes deleting a whole dynamic. On success it posts a one-entry map carrying the detail on
 * the EventBus, so listeners can drop that dynamic, and then closes the detail screen. On failure
 * it shows the server's message. The progress dialog is closed either way.
 */
package com.selvono.android.common.ui.circle;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteDynamicCallback implements Callback<EntityWrapper> {
    final DeleteDynamicListener detailMenu;

    DeleteDynamicCallback(DeleteDynamicListener detailMenu) {
        this.detailMenu = detailMenu;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        detailMenu.detailMenu.owner.deleteDialog.dismiss();

        Map<String, DynamicDetail> delTemp = new HashMap<String, DynamicDetail>();
        // Subscribers tell this map apart by its "deleteDynamicDetail" key, so the key must stay
        // the same on both sides.
        delTemp.put("deleteDynamicDetail", detailMenu.detailMenu.owner.detail);
        EventBus.getDefault().post(delTemp);
        detailMenu.detailMenu.owner.finish();
    }

    @Override
    public void onFailure(String t) {
        detailMenu.detailMenu.owner.deleteDialog.dismiss();
        ToastUtils.showError(detailMenu.detailMenu.owner.activity, t);
    }
}
