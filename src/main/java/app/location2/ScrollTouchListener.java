/*
 * Lets a child view inside a ScrollView handle drag gestures: on press and move it stops the
 * scroll view from intercepting touches, and on release it allows interception again.
 */
package app.location2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollTouchListener implements View.OnTouchListener {

    public final ScrollView scrollView;

    public ScrollTouchListener(ScrollView scrollView) {
        this.scrollView = scrollView;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

               scrollView.requestDisallowInterceptTouchEvent(true);

                // Returning false on down and move leaves the event to the view's own handling; up
                // and every other action return true and are consumed.
                return false;

            case MotionEvent.ACTION_UP:

                scrollView.requestDisallowInterceptTouchEvent(false);
                return true;

            case MotionEvent.ACTION_MOVE:

                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;

            default:
                return true;
        }
    }
}
