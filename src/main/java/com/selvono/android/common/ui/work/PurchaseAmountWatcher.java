/*
 * TextWatcher on PurchaseActivity's amount input that copies the whole text into totalAmountView
 * after each edit.
 */
package com.selvono.android.common.ui.work;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The purchase total follows the estimated amount as it is typed.
 */
class PurchaseAmountWatcher implements TextWatcher
{

    PurchaseAmountWatcher(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The text is copied as typed with no parsing, so an empty or partly typed number shows
        // exactly as entered.
        activity.totalAmountView.setText(s.toString());
    }

    final PurchaseActivity activity;
}
