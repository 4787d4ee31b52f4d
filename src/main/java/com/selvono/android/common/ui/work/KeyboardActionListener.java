/*
 * Tidies PurchaseActivity's expandable inputs when the keyboard layout reports a state change.
 * Only state -2 is handled. For each of the three fields, chibidaigou, estimated amount and use,
 * an empty field is hidden, its prompt's animation is cleared and its expanded flag is reset.
 * Fields with text stay open.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.work.KeyboardLayout;

class KeyboardActionListener
    implements KeyboardLayout.KeyboardListener
{

    KeyboardActionListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onKeyboardStateChanged(int i)
    {
        // Any other state value is ignored.
        if (-2 == i)
        {
            // Collapse each field that was left empty
            if (StringUtil.isEmpty(activity.chibidaigouEdit.getText().toString()))
            {
                activity.chibidaigouPromptView.clearAnimation();
                // 8 is View.GONE, so the hidden field takes no layout space.
                activity.chibidaigouEdit.setVisibility(8);
                activity.chibidaigouExpanded = false;
            }
            // Each field is checked on its own, so any mix of empty and filled fields is handled.
            if (StringUtil.isEmpty(activity.estimatedAmountEdit.getText().toString()))
            {
                activity.estimatedAmountPromptView.clearAnimation();
                activity.estimatedAmountEdit.setVisibility(8);
                activity.estimatedAmountExpanded = false;
            }
            if (StringUtil.isEmpty(activity.useEdit.getText().toString()))
            {
                activity.usePromptView.clearAnimation();
                activity.useEdit.setVisibility(8);
                activity.useExpanded = false;
                return;
            }
        }
    }

    final PurchaseActivity activity;
}
