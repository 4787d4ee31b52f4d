/*
 * Finishes the enter-circle request started by CircleClickListener. Both outcomes dismiss the
 * loading dialog and clear the adapter's busy flag. On success it also finishes the activities
 * tracked by BaseActivity and starts MainActivity from the list activity.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Intent;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.base.BaseActivity;

class EnterCircleCallback implements Callback<Void> {
    final CircleClickListener holder;

    EnterCircleCallback(CircleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Void aVoid) {
        holder.adapter.loadingDialog.dismiss();
        Intent intent = new Intent(holder.adapter.activity,MainActivity.class);
        BaseActivity.finishAll();
        holder.adapter.activity.startActivity(intent);
        holder.adapter.busy = false;
    }

    @Override
    public void onFailure(String message) {
        holder.adapter.loadingDialog.dismiss();
        holder.adapter.busy = false;
    }
}
