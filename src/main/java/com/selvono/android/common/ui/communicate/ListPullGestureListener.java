package com.selvono.android.common.ui.communicate;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns vertical drags at either end of the activity's list into a pull offset. Only onScroll
 * acts; the other gesture callbacks return false or do nothing.
 */
class ListPullGestureListener implements GestureDetector.OnGestureListener {
    final MyListViewActivity activity;

    ListPullGestureListener(MyListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
                
        boolean hasMoved = false;
        int firstPos = activity.getFirstVisiblePosition();
        int lastPos = activity.getLastVisiblePosition();
        int count = activity.getCount();
                
        if(activity.gestureActive && firstPos != 0 && lastPos != count - 1){
            // A pull is active while the list is away from both ends, so reset the offset
            activity.scrollTo(0, 0);
        }
        else{
            //Grab some views marking the beginning and end of the list
            View topChild = activity.getChildAt(firstPos);
            View bottomChild = activity.getChildAt(lastPos-1);
                    
            // Remember where the pull started
            if(!activity.gestureActive)
                activity.lastTouchY = (int)e2.getRawY();
                    
            // A top pull starts only when the first row sits flush at the top and the finger moves
            // down (negative distanceY). Once gestureActive is set, it continues without these
            // checks.
            if(topChild != null && (activity.gestureActive || (firstPos == 0 && topChild.getTop() == 0 && distanceY < 0f))){
                hasMoved = true;
                        
                // lastTouchX holds vertical travel here, not an X position.
                activity.lastTouchX = activity.lastTouchY - (int)e2.getRawY();
                // The offset is half the finger travel. Dragging down 100 px gives lastTouchX =
                // -100 and scrollTo(0, -50).
                activity.scrollTo(0, activity.lastTouchX/2);
            }
            else if(bottomChild == null && (activity.gestureActive || (lastPos == count-1 && distanceY > 0f))){
                hasMoved = true;
                activity.lastTouchX = (int) (activity.lastTouchY - e2.getRawY());
                // The bottom pull also uses scrollTo, so each scroll event sets the offset from
                // the total travel.
                activity.scrollTo(0, activity.lastTouchX/2);
            }
        }
                
        // Reports whether this event moved the list.
        return hasMoved;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

}
