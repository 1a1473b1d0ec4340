/*
 * Connects an ItemDetailActivity to its layout for the ButterKnife library. The constructor finds
 * each required view through the Finder, stores it in the activity's fields, and attaches
 * listeners that forward page changes, "more" clicks and share clicks to the activity's methods.
 * Views that carry listeners are also kept in this object's own fields, so unbind can detach every
 * listener and then clear both sets of fields. unbind may run only once per binding.
 */
package com.ixmenia.thank;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.SearchEditText;

public class ItemDetailActivity_ViewBinding<T extends ItemDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Only views that received listeners are kept here, so unbind can remove those listeners without
   * looking the views up again.
   */
  private View vpPhotoView;
  private ViewPager.OnPageChangeListener vpPhotoPageChangeListener;
  private View tvMoreCommentsView;
  private View tvMoreRelatedItemsView;
  private View btnShareWeixinView;
  private View btnShareFriendCircleView;
  private View btnShareQqView;
  private View btnShareQzoneView;
  private View btnShareWeiboView;
  private View ivShareView;

  public ItemDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method for that error. One lookup serves both the field and the page listener.
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'vpPhoto' and method 'onPageSelected'");
    target.vpPhoto = finder.castView(view, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    vpPhotoView = view;
    // Only page selection is forwarded; scroll events are ignored. The listener instance is kept
    // so that the same object can be removed in unbind.
    vpPhotoPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(vpPhotoPageChangeListener);
    target.tvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.vPhoto = finder.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", FrameLayout.class);
    target.rvPraised = finder.findRequiredViewAsType(source, R.id.rv_praised, "field 'rvPraised'", RecyclerView.class);
    target.vPraised = finder.findRequiredViewAsType(source, R.id.v_praised, "field 'vPraised'", LinearLayout.class);
    target.rvComments = finder.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onMoreClick'");
    target.tvMoreComments = finder.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'", TextView.class);
    tvMoreCommentsView = view;
    // Both "more" views call the same onMoreClick and pass the clicked view, so the shared handler
    // receives which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    target.rvRelatedItems = finder.findRequiredViewAsType(source, R.id.rv_related_items, "field 'rvRelatedItems'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_more_related_items, "field 'tvMoreRelatedItems' and method 'onMoreClick'");
    target.tvMoreRelatedItems = finder.castView(view, R.id.tv_more_related_items, "field 'tvMoreRelatedItems'", TextView.class);
    tvMoreRelatedItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", SearchEditText.class);
    target.vComments = finder.findRequiredViewAsType(source, R.id.v_comments, "field 'vComments'", LinearLayout.class);
    target.vRelatedItems = finder.findRequiredViewAsType(source, R.id.v_related_items, "field 'vRelatedItems'", LinearLayout.class);
    target.vItemDetail = finder.findRequiredViewAsType(source, R.id.v_item_detail, "field 'vItemDetail'", LinearLayout.class);
    target.vProgress = finder.findRequiredView(source, R.id.v_progress, "field 'vProgress'");
    // The share buttons have no field in the activity. They are looked up only to attach a click
    // listener, and each calls onShareClick with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_share_platform_weixin, "method 'onShareClick'");
    btnShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_platform_friend_circle, "method 'onShareClick'");
    btnShareFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_platform_qq, "method 'onShareClick'");
    btnShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_platform_qzone, "method 'onShareClick'");
    btnShareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_platform_weibo, "method 'onShareClick'");
    btnShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    ivShareView = view;
    // Unlike the platform buttons, the share icon calls the no-argument onShareClick overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before it would call setOnClickListener on the view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references to the bound views.
    target.vpPhoto = null;
    target.tvPhotoCount = null;
    target.vPhoto = null;
    target.rvPraised = null;
    target.vPraised = null;
    target.rvComments = null;
    target.tvMoreComments = null;
    target.rvRelatedItems = null;
    target.tvMoreRelatedItems = null;
    target.etComment = null;
    target.vComments = null;
    target.vRelatedItems = null;
    target.vItemDetail = null;
    target.vProgress = null;

    ((ViewPager) vpPhotoView).removeOnPageChangeListener(vpPhotoPageChangeListener);
    // The listener was removed with the same instance that was added. Clearing the click listeners
    // below releases the anonymous classes that hold the activity.
    vpPhotoPageChangeListener = null;
    vpPhotoView = null;
    tvMoreCommentsView.setOnClickListener(null);
    tvMoreCommentsView = null;
    tvMoreRelatedItemsView.setOnClickListener(null);
    tvMoreRelatedItemsView = null;
    btnShareWeixinView.setOnClickListener(null);
    btnShareWeixinView = null;
    btnShareFriendCircleView.setOnClickListener(null);
    btnShareFriendCircleView = null;
    btnShareQqView.setOnClickListener(null);
    btnShareQqView = null;
    btnShareQzoneView.setOnClickListener(null);
    btnShareQzoneView = null;
    btnShareWeiboView.setOnClickListener(null);
    btnShareWeiboView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // Cleared last; this null is what the check at the start of unbind tests.
    this.target = null;
  }
}
