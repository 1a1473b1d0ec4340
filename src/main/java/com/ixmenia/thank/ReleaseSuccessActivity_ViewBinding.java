/*
 * Binds ReleaseSuccessActivity's views in the constructor and releases them in unbind. The photo
 * pager is the only view with a listener, so only it is kept in private fields for later removal.
 * A second unbind throws because target is already null.
 */
package com.ixmenia.thank;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ReleaseSuccessActivity_ViewBinding<T extends ReleaseSuccessActivity> implements Unbinder {
  protected T target;

  private View vpPhotoView;
  private ViewPager.OnPageChangeListener vpPhotoListener;

  public ReleaseSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a missing id fails at once with a message naming the
    // field.
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'vpPhoto' and method 'onPageSelected'");
    target.vpPhoto = finder.castView(view, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    vpPhotoView = view;
    // Page selection is forwarded to the activity with the selected index; the scroll callbacks
    // are left empty.
    vpPhotoListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(vpPhotoListener);
    target.tvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.vPhoto = finder.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", FrameLayout.class);
    target.rvPraised = finder.findRequiredViewAsType(source, R.id.rv_praised, "field 'rvPraised'", RecyclerView.class);
    target.vPraised = finder.findRequiredViewAsType(source, R.id.v_praised, "field 'vPraised'", LinearLayout.class);
    target.vItemDetail = finder.findRequiredViewAsType(source, R.id.v_item_detail, "field 'vItemDetail'", LinearLayout.class);
    // vProgress is bound as a plain View, so no cast to a narrower type is done.
    target.vProgress = finder.findRequiredView(source, R.id.v_progress, "field 'vProgress'");
    target.rvPlatforms = finder.findRequiredViewAsType(source, R.id.rv_platforms, "field 'rvPlatforms'", RecyclerView.class);
    target.vShareBoard = finder.findRequiredViewAsType(source, R.id.v_share_board, "field 'vShareBoard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first. Then the page listener is removed from the pager before both
    // references are dropped; ViewPager keeps a list of such listeners, so the exact instance must
    // be removed.
    target.vpPhoto = null;
    target.tvPhotoCount = null;
    target.vPhoto = null;
    target.rvPraised = null;
    target.vPraised = null;
    target.vItemDetail = null;
    target.vProgress = null;
    target.rvPlatforms = null;
    target.vShareBoard = null;

    ((ViewPager) vpPhotoView).removeOnPageChangeListener(vpPhotoListener);
    vpPhotoListener = null;
    vpPhotoView = null;

    this.target = null;
  }
}
