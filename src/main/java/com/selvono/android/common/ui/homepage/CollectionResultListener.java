/*
 * On click, returns the loaded dynamicDetail in a Bundle under "dynamicDetail" with RESULT_OK (-1)
 * when the selected position is 0 or more and a detail exists. The activity is finished either
 * way, with no result set here in the other case.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CollectionResultListener implements View.OnClickListener {
	
    final CircleDynamicCollectionActivity activity;
	
    CollectionResultListener(CircleDynamicCollectionActivity collectionActivity){
		 this.activity =  collectionActivity;
	 }

	@Override
	public void onClick(View view) {
		if ((activity.selectedPosition >= 0) && (activity.dynamicDetail != null))
        {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putSerializable("dynamicDetail", activity.dynamicDetail);
          intent.putExtras(bundle);
        
          activity.setResult(-1, intent);
         
        }
        activity.finish();

	}

}
