package com.selvono.android.common.model.provider.account;

import android.annotation.SuppressLint;

import com.selvono.android.common.model.callback.CharIndexApi;

import java.util.LinkedList;

/**
 * Indexes strings by their first character.
 */
public class LetterIndex implements CharIndexApi {

	/**
	 * Indices 0–25 hold 'a'–'z'; bucketFor sends other first characters to the last index, 27.
	 */
	final int bucketCount = 28;

	LinkedList<SortedNameList> buckets;

	
	/**
	 * Instantiates a new letter index.
	 */
	public LetterIndex() {
		buckets = new LinkedList<SortedNameList>();
		for (int i = 0; i < bucketCount; i++) {
			SortedNameList bucket = new SortedNameList();
			buckets.add(bucket);
		}
	}
	
	@Override
	public int positionOf(String item) {
		// Inserts the item as a side effect. Its position is the in-bucket index plus the sizes of
		// all earlier buckets, e.g. 3 'a' items, 2 'b' items, index 1 in 'c' gives 6.
		int letterBucketIdx = bucketFor(item);
		SortedNameList bucket = buckets.get(letterBucketIdx);
		int position = bucket.insertSorted(item);
		for (int i = 0; i < letterBucketIdx; i++)
			position += buckets.get(i).size();
		return position;
	}

	@Override
	public int positionOfLetter(char c) {
		String s = new String();
		int letterBucketIdx = bucketFor(s + c);
		SortedNameList bucket = buckets.get(letterBucketIdx);
		if (bucket.size() == 0)
			return -1; // we don't have any items that start with this letter.
		int position = 0;
		// Counting earlier buckets gives the index of this letter's first item.
		for (int i = 0; i < letterBucketIdx; i++)
			position += buckets.get(i).size();
		
		int totalSize = 0;
		for (int i = 0; i < bucketCount; i++)
			totalSize += buckets.get(i).size();

		// If the position equals the total count, step back one.
		if (position > 0 && position == totalSize)
			position--;
		return position;
	}

	/**
	 * Returns the bucket index for the first character of a string.
	 *
	 * @param s the string to index
	 * @return the bucket index
	 */
	@SuppressLint("DefaultLocale")
	public int bucketFor(String s) {
		int bucket = 0;
		// s must be non-empty, since charAt(0) throws otherwise; lowercasing uses the default
		// locale.
		s = new String(s).toLowerCase();
		if ( 'a' <= s.charAt(0) && s.charAt(0) <= 'z')
			bucket = s.charAt(0) - 'a';
		else if (s.charAt(0) != '+')
			bucket = buckets.size() - 1;
		return bucket;
	}
}
