/*
 * List adapter for contacts with alphabetical section headers and a per-row action button. A
 * ContactIndexer decides where each section starts and maps sections to positions. The button's
 * label, style and click listener depend on the contact's user type. Contact details are stored as
 * tags on the button so the two shared listeners can tell which contact was tapped.
 */
package com.selvono.android.common.ui.group.member;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.account.ContactIndexer;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	List<Contact> contacts;
	Context context;
	/**
	 * Gives the header check in getView and the section-to-position lookup in
	 * getPositionForSection.
	 */
	ContactIndexer indexer;
	View.OnClickListener inviteListener;
	View.OnClickListener addListener;

	public ContactAdapter(Context context, List<Contact> contacts,
			View.OnClickListener inviteListener,
			View.OnClickListener addListener, ContactIndexer indexer) {
		this.context = context;
		this.contacts = contacts;
		this.inviteListener = inviteListener;
		this.indexer = indexer;
		this.addListener = addListener;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is used only when a new row is inflated; a recycled row swaps it for
		// the holder stored in the view's tag.
		ContactViewHolder viewHolder = new ContactViewHolder();
		Contact contact = contacts.get(position);
		if (convertView == null) {
			// Casts the context to Activity to get its inflater, so the adapter must be built with
			// an Activity.
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_invite_contact, null);
			viewHolder.bindViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}

		// Hidden first because a recycled row may still show a header from its earlier position;
		// it is shown only where the indexer says a section starts.
		viewHolder.pinyinPrompt.setVisibility(View.GONE);
		if (indexer.isSectionStart(position)) {
			viewHolder.pinyinPrompt.setVisibility(View.VISIBLE);
			// The concatenation turns the pinyin value into a String, so setText shows it as text.
			viewHolder.pinyinView.setText(contact.getNickNameFirstPinyin() + "");
		}

		viewHolder.nameView.setText(contact.getName());
		viewHolder.phoneView.setText(contact.getPhone());

		// Each tag is keyed by a resource id so that inviteListener and addListener can read the
		// phone, name, user id and nick name from the clicked view.
		viewHolder.statusView.setTag(R.id.contact_phone, contact.getPhone());
		viewHolder.statusView.setTag(R.id.contact_name, contact.getName());
		viewHolder.statusView.setTag(R.id.user_id, contact.getUserId());
		viewHolder.statusView.setTag(R.id.nick_name, contact.getNickName());

		// User type 0 gets an invite button, type 1 an add button, and type 2 a plain added label
		// that still carries addListener. Any other type keeps the style and listener left on a
		// recycled row.
		if (contact.getUserType() == 0) {
			viewHolder.statusView
					.setBackgroundResource(R.drawable.btn_post_selector);
			viewHolder.statusView.setText(R.string.invite);
			viewHolder.statusView.setOnClickListener(inviteListener);
			viewHolder.statusView.setTextColor(context.getResources().getColor(
					R.color.white));
		} else if (contact.getUserType() == 1) {
			viewHolder.statusView
					.setBackgroundResource(R.drawable.btn_post_selector);
			viewHolder.statusView.setText(R.string.add);
			viewHolder.statusView.setTextColor(context.getResources().getColor(
					R.color.white));
			viewHolder.statusView.setOnClickListener(addListener);
		} else if (contact.getUserType() == 2) {
			viewHolder.statusView.setBackgroundDrawable(null);
			viewHolder.statusView.setText(R.string.added);
			viewHolder.statusView.setOnClickListener(addListener);
			viewHolder.statusView.setTextColor(context.getResources().getColor(
					R.color.invite_contact_added));
		}

		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Section lookups are handled by the indexer, for example when a fast-scroll or letter bar
	 * jumps to a section.
	 */
	@Override
	public int getPositionForSection(int section) {
		return indexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	/**
	 * Caches the row's views so that findViewById runs only once per inflated row.
	 */
	class ContactViewHolder {
		public TextView nameView;
		public View pinyinPrompt;
		public TextView pinyinView;
		public TextView phoneView;

		public void bindViews(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_contact_name);
			pinyinPrompt = view.findViewById(R.id.pinyin_prompt);
			pinyinPrompt = view.findViewById(R.id.pinyin_prompt);
			pinyinView = (TextView) view.findViewById(R.id.pinyin_index);
			phoneView = (TextView) view.findViewById(R.id.tv_contact_phone);
			phoneView = (TextView) view.findViewById(R.id.tv_contact_phone);
			statusView = (TextView) view.findViewById(R.id.tv_status);
		}

		public TextView statusView;
	}
}
