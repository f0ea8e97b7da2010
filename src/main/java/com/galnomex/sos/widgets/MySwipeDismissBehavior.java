/*
 * Swipe-to-dismiss behaviour that logs every touch event offered for interception at debug level,
 * then leaves the interception decision to SwipeDismissBehavior unchanged.
 */
package com.galnomex.sos.widgets;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class MySwipeDismissBehavior extends SwipeDismissBehavior {
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // The event text is built for every intercepted event, even when debug output is filtered
        // out.
        Log.d("MySwipe", String.format("Event %s", new Object[]{event.toString()}));
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
