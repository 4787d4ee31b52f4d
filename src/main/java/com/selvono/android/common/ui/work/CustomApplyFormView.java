/*
 * Free-form application form with a title box and a detail box. Loaded details fill the title from
 * the first entry's first content and the detail box from the remark. Reading back builds a single
 * detail from the title and returns the detail box's text as the remark. Editability switches
 * clicks and focus on both boxes together.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class CustomApplyFormView extends ApplyFormView {

    private View rootView;
    private LayoutInflater inflater;
    private Activity activity;

    private EditText titleInput;
    private EditText detailInput;

    public CustomApplyFormView(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // Inflated without a parent and then added across the form, so its boxes take the form's
        // width rather than their hints'.
        rootView = inflater.inflate(R.layout.view_create_application_custom, null);
        this.bindViews(rootView);
        this.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void bindViews(View rootView) {
        titleInput = (EditText) rootView.findViewById(R.id.setting_title);
        detailInput = (EditText) rootView.findViewById(R.id.setting_detail);

        checkInputs();
    }

    private void checkInputs() {
        if (applyDetails != null) {
            applyDetails.size();
        }

        TextUtils.isEmpty(this.remark);

    }

    @Override
    public void bindDetails(Activity activity, List<ApplyDetail> applyDetails, String remark) {
        // Only the first detail is shown; a null or empty list leaves the title untouched.
        if (applyDetails != null && applyDetails.size() > 0) {
            ApplyDetail detail = applyDetails.get(0);
            // Prefixing "" means a null content shows as the text "null".
            titleInput.setText("" + detail.getContent1());
        }

        if (!TextUtils.isEmpty(remark)) {
            detailInput.setText(remark);
        } else {
            // With no remark the detail box is hidden, but getRemark still returns whatever text
            // it holds.
            detailInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEditable(boolean isEditable) {
        titleInput.setClickable(isEditable);
        detailInput.setClickable(isEditable);

        titleInput.setFocusable(isEditable);
        detailInput.setFocusable(isEditable);
    }

    @Override
    public ArrayList<ApplyDetail> getApplyDetails() {
        // The inherited list is cleared and reused, so a list returned by an earlier call changes
        // as well.
        applyDetails.clear();
        ApplyDetail detail = new ApplyDetail();
        detail.setContent1(titleInput.getText().toString());
        applyDetails.add(detail);
        return applyDetails;
    }

    @Override
    public String getRemark() {
        return this.detailInput.getText().toString();
    }

}
