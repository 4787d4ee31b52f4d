/*
 * Applies a successful support request to both the model and the row. The Work at the stored
 * position is marked as supported with one more support. The count, button text, selection and
 * background are then repainted to match what getView draws for supported works. A failure only
 * toasts the message.
 */
package com.selvono.android.colleagues.ui.adapter;

import com.selvono.android.colleagues.entity.Work;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

/**
 * 支持操作
 *
 */
class WorkSupportCallback implements Callback<EntityWrapper> {
    final WorkSupportClickListener listener;
    private final WorkListAdapter.WorkViewHolder holder;
    private final int position;

    WorkSupportCallback(WorkSupportClickListener workSupportClickListener, int i, WorkListAdapter.WorkViewHolder workViewHolder) {
        this.listener = workSupportClickListener;
        this.position = i;
        this.holder = workViewHolder;
    }

    @Override
    public void onSuccess(EntityWrapper data) {
        // The work keeps its support, so a second tap sends nothing; the count grows by one, e.g. 7
        // becomes 8.
        Work work = (Work) this.listener.adapter.works.get(this.position);
        int supportNum = work.getSupportNum() + 1;
        work.setIsSupport(true);
        work.setSupportNum(supportNum);
        // Uses the same support_num format string as getView, so the label stays the same when the
        // row is rebound later.
        this.holder.supportCountText.setText(String.format(this.listener.adapter.context.getResources().getString(R.string.support_num), Integer.valueOf(supportNum)));
        this.holder.supportButton.setSelected(true);
        this.holder.supportButton.setText("已支持");
        this.holder.supportButton.setBackgroundResource(R.drawable.supported_btn);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(this.listener.adapter.context, msg);
    }
}
