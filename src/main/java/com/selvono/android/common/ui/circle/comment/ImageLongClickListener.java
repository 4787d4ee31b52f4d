package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.tongshiquan.R;

/**
 * On long click, shows a menu whose single item is collect.
 */
class ImageLongClickListener implements View.OnLongClickListener {
    final DynamicImageAdapter adapter;
    
    ImageLongClickListener(DynamicImageAdapter a) { adapter = a; }

    @Override
    public boolean onLongClick(View v) {
        MenuSelectorDialog.show(adapter.activity,
        new int[]{R.string.menue_label_collect},
        new int[]{R.id.menu_item_lable_collection},
        new CollectMenuItemListener(this));
        // Returning true consumes the long press, so the regular click that opens the
        // album does not fire when the finger lifts.
        return true;
    }
}
