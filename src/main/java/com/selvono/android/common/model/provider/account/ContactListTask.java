/*
 * Loader that turns a contact list into the indexed list ContactIndexer reads. It sorts through
 * sortContacts, pads the front with headerCount empty Contact rows, and stores the result in the
 * indexer's contacts field.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.List;

class ContactListTask extends BaseLoader
{
	final ContactIndexer indexer;
	private final List contacts;
    ContactListTask(ContactIndexer indexer,Activity activity, Callback callback,List contacts)
    {
        super(activity, callback);
        this.indexer = indexer;
        this.contacts = contacts;
    }

    @Override
    public Object doInBackground()
    {
        return fetchContacts();
    }
    public List<Contact> fetchContacts(){
    	AppModel.getInstance().getUserApi().getUserDetail().getIcon();
    	List<Contact>  list = null;
    	// A null or empty source returns null and leaves the indexer's previous list in place.
    	if(contacts != null && contacts.size()>0){
    		list = indexer.sortContacts(contacts);
    		if (indexer.headerCount != 0) {
				for(int i=0;i<indexer.headerCount;i++){
					// Each insert goes at index 0, so with headerCount 2 and five sorted contacts
					// the list has seven rows, the first two blank.
					list.add(0, new Contact());
				}
			}
    		indexer.contacts = list;
    	}
    	return list;
    }
}
