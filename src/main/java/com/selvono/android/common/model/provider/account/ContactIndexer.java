/*
 * Places contacts at positions chosen by a letter index and answers section questions for an
 * indexed list. loadContacts starts a ContactListTask, which calls sortContacts and then stores
 * the padded list in the contacts field. getPositionForSection and isSectionStart map between
 * letters and list positions, shifted by headerCount leading blank rows, and isSectionStart
 * returns false until that list has been stored.
 */
package com.selvono.android.common.model.provider.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CharIndexApi;
import com.selvono.android.common.model.callback.CircleMemberListApi;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.api.CircleRemoteDao;

import java.util.ArrayList;
import java.util.List;

public class ContactIndexer
{
    private CircleMemberListApi dao;

    int headerCount;

    List<Contact> contacts;
    
    private boolean showHeader;// 是否显示表头

    private int sectionOffset = 0;
    private int userId = 0;
    private CharIndexApi indexer ;

    /**
     * @param header 列表前插入的空表头项数量
     * @param showHeader 是否显示表头
     */
    public ContactIndexer(Context context, int header, boolean showHeader)
    {
        dao = new CircleRemoteDao(context);
        this.headerCount = header;
        this.showHeader = showHeader;
        userId = Integer.parseInt(AppModel.getInstance().getUserApi().getUserDetail().getUserID());
        indexer = new LetterIndex();
    }

    // 加载列表
    public void loadContacts(Activity activity, Callback<List<Contact>> callback, List<Contact> source)
    {
        new ContactListTask(this, activity, callback, source).start();
    }
    /**
     * 排序取得结果
     * 
     * @param source
     */
    List<Contact> sortContacts(List<Contact> source)
    {
       List<Contact> result = new ArrayList<Contact>();

       for(Contact c:source){
       	// Each contact is inserted at the index positionOf returns. That index must lie between 0
       	// and the number of contacts already placed, or ArrayList.add throws
       	// IndexOutOfBoundsException.
       	result.add(computeSectionIndex(c), c);
       }
       return result;
    }

    @SuppressLint("DefaultLocale")
    private int computeSectionIndex(Contact contact)
    {
        String nickPinyin = contact.getNickNamePinyin().toUpperCase();
        char c = nickPinyin.charAt(0);
        // For example pinyin "zhang" gives section letter 'Z' and "+86" keeps '+', while "3li"
        // gets '#'. An empty pinyin makes charAt throw.
        if ((c >= 'A' && c <= 'Z') || c == '+')
        {
            contact.setNickNameFirstPinyin(c);
        }else{
            contact.setNickNameFirstPinyin('#');
        }
        
        return indexer.positionOf(nickPinyin);
    }

    public int getPositionForSection(int section)
    {
        int positionOfLetter  = indexer.positionOfLetter((char) section);
        // If the letter index yields 3 with headerCount 2 and sectionOffset 0, the list position
        // is 5. A result of -1 is passed back unchanged, without the offsets.
        return positionOfLetter == -1 ? positionOfLetter : ( positionOfLetter + headerCount + sectionOffset);
    }

    public boolean isSectionStart(int position)
    {
        if((contacts != null) && (contacts.size()>position) && (contacts.get(position) != null)){
            Contact contact = (Contact)contacts.get(position);
            // True only when the row's position equals its first letter's index plus headerCount;
            // null rows and out-of-range positions return false.
            return (position == (indexer.positionOfLetter(contact.getNickNameFirstPinyin()) + headerCount));
        }
        return false;
    }
}
