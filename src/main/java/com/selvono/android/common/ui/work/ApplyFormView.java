/*
 * Abstract base for the application form views, each laid out as a LinearLayout. It keeps the host
 * activity, a remark and a reusable detail list for subclasses, and fetches the available
 * application types for the current circle. Reading, filling and locking the form's fields is left
 * to each subclass.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.widget.LinearLayout;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ApplyFormView extends LinearLayout {

    protected Activity hostActivity;
    protected String remark;

    protected ArrayList<ApplyDetail> applyDetails = new ArrayList<ApplyDetail>();

    public ApplyFormView(Activity activity) {
        super(activity);
        this.bindActivity(activity);
    }

    private void bindActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * The tag is passed through to the flow API together with the host activity and the current
     * circle id; results arrive only through cb.
     */
    public void loadApplyTypes(Callback<ApplyTypeWrapper> cb, int tag) {
        AppModel.getInstance().getFlowApi().loadApplyTypes(this.hostActivity, cb,
                AppModel.getInstance().getCircleApi().getCurrentCircleId(), tag);
    }

    /**
     * Subclasses that do not override this have an empty title.
     */
    public String getTitle() {
        return "";
    }

    public abstract ArrayList<ApplyDetail> getApplyDetails();

    public abstract void bindDetails(Activity activity, List<ApplyDetail> applyDetails, String remark);

    public abstract void setEditable(boolean isEditable);

    public abstract String getRemark();
}
