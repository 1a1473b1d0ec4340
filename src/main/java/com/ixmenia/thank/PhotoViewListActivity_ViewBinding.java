/*
 * Binds the photo ViewPager and the counter TextView, and registers a page change listener that
 * passes each newly selected page index to the activity's onPageSelected. The pager and the
 * listener are kept so unbind removes exactly that listener. Unbind then nulls the fields and
 * target, and a second call throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the photo pager, whose page selections go to onPageSelected, and the photo counter.
 */
public class PhotoViewListActivity_ViewBinding<T extends PhotoViewListActivity> implements Unbinder {
  protected T target;

  private View viewVpPhoto;
  private ViewPager.OnPageChangeListener viewVpPhotoPageChangeListener;

  public PhotoViewListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'vpPhoto' and method 'onPageSelected'");
    target.vpPhoto = finder.castView(view, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    viewVpPhoto = view;
    // Only onPageSelected forwards; scroll offsets and scroll-state changes are ignored, so the
    // activity hears about a page only when it becomes selected.
    viewVpPhotoPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewVpPhotoPageChangeListener);
    target.tvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPhoto = null;
    target.tvPhotoCount = null;

    ((ViewPager) viewVpPhoto).removeOnPageChangeListener(viewVpPhotoPageChangeListener);
    viewVpPhotoPageChangeListener = null;
    viewVpPhoto = null;

    this.target = null;
  }
}
