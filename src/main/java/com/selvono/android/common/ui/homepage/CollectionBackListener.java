/*
 * On click, hands the activity's dynamicDetail back to the caller under "dynamicDetail" with
 * RESULT_OK (-1) when a row is selected (index 0 or more) and a detail is loaded. It then finishes
 * in every case; without a selection, no result is set here.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CollectionBackListener implements View.OnClickListener {

	CollectionBackListener(CircleDynamicCollectionActivity collectionActivity){
		 this.activity =  collectionActivity;
	 }
	  
	  
    final  CircleDynamicCollectionActivity activity;
	 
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
