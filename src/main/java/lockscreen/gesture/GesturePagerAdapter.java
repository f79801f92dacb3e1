/*
 * Gives a ViewPager three pages, a blank view on each side of the lock content, and also listens
 * to the pager's scrolling. When a scroll reaches either blank page it calls unlock on the host's
 * Locker, so swiping the content off in either direction unlocks.
 */
package lockscreen.gesture;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class GesturePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    final PagerLockPage host;
    private View[] pages;

    public GesturePagerAdapter(PagerLockPage host, View content) {
        super();
        // Page 1 holds the content; pages 0 and 2 are empty views whose only role is to be
        // scrolled to.
        this.pages = new View[3];
        this.host = host;
        this.pages[0] = new View(host.owner.mContext);
        this.pages[1] = content;
        this.pages[2] = new View(host.owner.mContext);
    }

    @Override
    public final int getCount() {
        return this.pages.length;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        // Pages are built once in the constructor and reused, so this only reattaches the stored
        // view.
        View page = this.pages[position];
        ((ViewPager)container).addView(page, 0);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View)page);
    }

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Reaching either empty edge page unlocks
        if(position == 0 && offset <= 0.0F || position == 2) {
            // Example: settled on page 0, the pager reports position 0 with offset 0 and this
            // unlocks; a swipe toward page 2 reports position 1 until page 2 is reached, then
            // position 2.
            this.host.owner.unlock();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
