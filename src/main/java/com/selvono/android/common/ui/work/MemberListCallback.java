/*
 * Takes the members chosen in the circle member picker and shows them in PurchaseActivity's remind
 * grid. It then rebuilds remindTarget as their user ids, each followed by a comma.
 * SubmitApplyClickListener later cuts that trailing comma to form the ids it sends.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;

import java.util.List;

class MemberListCallback
    implements CircleMemberSelectDelegate.SelectionListener
{

    MemberListCallback(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> list)
    {
        members = list;
        adapter = new CircleMemberAdapter(activity.context, members);
        activity.remindGridView.setAdapter(adapter);
        // Resetting first makes each selection replace the previous one. For example, ids 3 and 8
        // give "3,8,", and an empty list gives "".
        activity.remindTarget = "";
        for (int i = 0; i < members.size(); i++)
        {
            String s = activity.remindTarget;
            StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
            stringbuilder.append(((CircleMember)members.get(i)).getUserId()).append(",");
            activity.remindTarget = stringbuilder.toString();
        }

    }

    private CircleMemberAdapter adapter;
    private List<CircleMember> members;
    final PurchaseActivity activity;
}
