/*
 * Lets the user pick a contact to invite, with a search box above the list. onCreate binds the
 * views and then picks a loader: with a circle id it loads that circle's members, otherwise a
 * default set of contacts. The ContactPicker passes results to callbacks that fill the shared
 * contacts list shown by the adapter. Typing starts a search through the same picker, and emptying
 * the box copies allContacts back. Taps on a contact go to ContactClickListener, which stores the
 * chosen phone and name here.
 */
package com.selvono.android.common.ui.group;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.account.ContactIndexer;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.group.contact.ContactPicker;
import com.selvono.android.common.ui.group.member.ContactAdapter;
import com.selvono.android.common.ui.widget.EmptyViewHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class InviteContactActivity extends BaseActivity implements TextWatcher {

    EditText searchEditText;

    ListView contactListView;
    
    /**
     * Backing list of the adapter; the search path and the callbacks change it in place.
     */
    List<Contact> contacts;
    
    /**
     * Full list that is copied back when the search text is emptied, so it must be set before the
     * user clears a search.
     */
    List<Contact> allContacts;
    ContactAdapter contactAdapter;

    int circleId;
    Dialog progressDialog;

    ContactPicker contactLoader;

    String searchKeyword;

    /**
     * Written by ContactClickListener when a contact is tapped, together with selectedName.
     */
    String selectedPhone;

    String selectedName;
    
    int selectedIndex;
    
    String pendingName;

    ContactIndexer contactProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because it creates progressDialog and contactListView, which
        // findViews uses at once.
        initViews();
        findViews();
    }

    /**
     * These listeners are built as field initializers during construction, so they already exist
     * when findViews creates the adapter.
     */
    View.OnClickListener tagClickListener = new ContactClickListener(this);

    View.OnClickListener inviteClickListener = new ContactItemClickListener(this);

    View.OnClickListener confirmClickListener = new ContactUserClickListener(this);

    private void findViews() {

        contactProvider = new ContactIndexer(context, 0, false);

        // A missing extra gives 0, which takes the loadCircleMembers path below instead of loading
        // a circle's members.
        circleId = getIntent().getIntExtra("circleId", 0);

        contacts = new ArrayList<Contact>();

        this.contactAdapter = new ContactAdapter(InviteContactActivity.this, contacts, tagClickListener,
        		null, contactProvider);
        contactListView.setAdapter(this.contactAdapter);

        // with a circle the contacts are loaded for that circle
        if (circleId > 0) {
            initNetworkError();
        } else {
            initContent();
        }

    }

    private void initContent() {

        progressDialog.show();

        contactLoader = new ContactPicker(this);
        contactLoader.loadCircleMembers(this, new InitialContactsCallback(this));

    }

    private void initNetworkError() {

        progressDialog.show();

        contactLoader = new ContactPicker(this);
        contactLoader.loadGroupMembers(this, new ContactPageCallback(this), circleId);
    }

    private EmptyViewHelper emptyViewHelper;

    private void initViews() {
        helper.setTitleRes(R.string.phone_contact);
        searchEditText = (EditText) findViewById(R.id.editText_seach);
        contactListView = (ListView) findViewById(R.id.list_contact);
        progressDialog = UIHelper.showLoadingDialog(this);

        emptyViewHelper = new EmptyViewHelper(this, contactListView, true);
        searchEditText.addTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_contact;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed, so input of spaces alone counts as empty and restores the full
        // list.
        searchKeyword = s.toString().trim();
        if (StringUtil.isEmpty(searchKeyword)) {
            contacts.clear();
            contacts.addAll(allContacts);
            contactAdapter.notifyDataSetChanged();
        } else {
            searchContacts();
        }
    }

    private void searchContacts() {
        // Results go to ContactsReplaceCallback, and every change that leaves text in the box
        // sends a new search.
        contactLoader.searchContacts(this, new ContactsReplaceCallback(this), searchKeyword);

    }
}
