/*
 * Hosts the lock content as the middle page of a ViewPager whose adapter unlocks the Locker when
 * either blank side page is reached. Hiding the content leaves the pager in place and blocks its
 * touches, and showing it again jumps back to the content page.
 */
package lockscreen.gesture;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockPage extends LockPage implements View.OnTouchListener {
    final Locker owner;
    private ViewPager pager;

    PagerLockPage(Locker locker, ViewGroup container, View content) {
        super(locker);
        this.owner = locker;
        this.pager = new ViewPager(locker.mContext);
        GesturePagerAdapter adapter = new GesturePagerAdapter(this, content);
        this.pager.setAdapter(adapter);
        // Set before the listener is registered, so this jump cannot reach the adapter's unlock
        // check.
        this.pager.setCurrentItem(1, false);
        this.pager.setOnPageChangeListener(adapter);
        container.addView(this.pager);
    }

    @Override
    void setContentVisible(boolean visible) {
        if(visible) {
            this.pager.setOnTouchListener(null);
            // Goes back to the content page without animation, wherever the pager was left.
            this.pager.setCurrentItem(1, false);
            return;
        }

        // Swallow all touches so the pager cannot be swiped while hidden
        this.pager.setOnTouchListener(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility") public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event, so the pager does not scroll while this listener is
        // set.
        return true;
    }
}
