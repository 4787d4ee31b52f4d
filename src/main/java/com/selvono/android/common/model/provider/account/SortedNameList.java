/*
 * Keeps strings in ascending compareTo order in a LinkedList by binary-searching each insert
 * position.
 */
package com.selvono.android.common.model.provider.account;

import java.util.LinkedList;

public class SortedNameList {
	private LinkedList<String> names = new LinkedList<String>();
	
	/**
	 * An equal entry returns the slot just after it. Example for inserting b into [a, c]: mid 0
	 * gives a<b, so l=1; mid 1 gives c>b, so h=0, and l>h returns 1.
	 */
	public int findInsertIndex(String name){
		if(names.size()==0){
			return 0;
		}
		int l = 0;
		int h = names.size()-1;
		while(true){
			int mid = (l+h)/2;
			int diff = names.get(mid).compareTo(name);
			if(diff>0){
				h = mid-1;
				if(l>h){
					return mid;
				}
			}
			else{
				if(diff<0){
					l = mid+1;
					if(l>h){
						return mid+1;
					}
				}
				else{
					return mid+1;
				}
			}
		}
	}
	
	public int insertSorted(String name){
		int index = findInsertIndex(name);
		names.add(index, name);
		return index;
	}
	
	public int size() {
		return names.size();
	}
}
