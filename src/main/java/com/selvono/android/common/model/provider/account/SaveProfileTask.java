/*
 * Sends eight profile values to owner.remoteSource.bindAccount and returns the EntityWrapper.
 * doInBackground just delegates to saveProfile.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class SaveProfileTask extends BaseLoader {
	private final String name;
	private final String phone;
	private final String email;
	private final long birthday;
	private final String address;
	private final int sex;
	private final String signature;
	private final int subordinateVisibility;
	final AccountProvider owner;
	
	/**
	 * Values are stored exactly as passed and forwarded in the same order: name, phone, email,
	 * birthday, address, sex, signature, subordinateVisibility. birthday is a long and sex and
	 * subordinateVisibility are ints, so type checking catches some swaps, but not swaps among the
	 * five strings.
	 */
	SaveProfileTask(AccountProvider owner,Activity activity,Callback callback,String name, String phone,
			String email, long birthday, String address, int sex,
			String signature, int subordinateVisibility) {
		super(activity, callback);
		this.owner = owner;
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.birthday = birthday;
		this.address = address;
		this.sex = sex;
		this.signature = signature;
		this.subordinateVisibility = subordinateVisibility;

	}

	@Override
	public Object doInBackground() {
		return saveProfile();
	}
	
	public EntityWrapper saveProfile(){
		EntityWrapper entityWrapper = owner.remoteSource.bindAccount(name, phone, email,
				birthday, address, sex, signature, subordinateVisibility);
		return entityWrapper;
	}

}
