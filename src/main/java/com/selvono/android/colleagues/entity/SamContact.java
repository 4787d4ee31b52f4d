/*
 * Mutable invitation row. Equality and hash use only the name and phone, so toggling the check
 * mark never moves a contact within a set.
 */
package com.selvono.android.colleagues.entity;

/**
 * A phone contact offered for invitation, with its check mark. Two contacts with the same name and
 * phone are the same contact.
 */
public class SamContact {
	private String name;
	private String phone;
	private boolean choosed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isChoosed() {
		return choosed;
	}

	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SamContact)) {
			return false;
		}
		SamContact other = (SamContact) o;
		// String.valueOf lets null fields compare without a NullPointerException.
		return String.valueOf(name).equals(String.valueOf(other.name))
				&& String.valueOf(phone).equals(String.valueOf(other.phone));
	}

	@Override
	public int hashCode() {
		// Built from the same two values as equals; the newline keeps ("ab","c") apart from
		// ("a","bc").
		return (String.valueOf(name) + "\n" + phone).hashCode();
	}
}
