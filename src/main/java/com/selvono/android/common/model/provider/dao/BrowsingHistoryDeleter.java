/*
 * Deletes one browsing-history row when an index is chosen, matching the index as the row Id and
 * the logged-in user's id, so rows of other users are left untouched.
 */
package com.selvono.android.common.model.provider.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedDelete;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.IndexListener;
import com.selvono.android.common.model.entity.BrowsingHistory;

import java.sql.SQLException;

public class BrowsingHistoryDeleter implements IndexListener {

	@Override
	public void onIndexSelected(int index) {
		// With no login nothing is deleted; a failed delete only prints its stack trace.
		if( AppModel.getInstance().getUserApi().getLogin() != null ){
			int userId = AppModel.getInstance().getUserApi().getLogin().getUserID();
			try {
				Dao<BrowsingHistory, Integer> dao = MyDatabase.getBrowsingHistoryDao();
				
				PreparedDelete<BrowsingHistory> delete = (PreparedDelete<BrowsingHistory>) dao.deleteBuilder().where().eq("userid", userId).and().eq("Id", index).prepare();
				
				dao.delete(delete);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
