/*
 * Fills the view fields of a ReleaseItemViewHolder from its row layout and clears them again. The
 * constructor looks up each id in the source through the finder and assigns the view to the
 * matching holder field. ButterKnife's findRequired methods raise an error naming the quoted field
 * when a view is missing or has another type. unbind nulls the same fields and drops the target,
 * so a binding can be unbound once; a second call throws IllegalStateException.
 */
package com.ixmenia.thank.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReleaseItemListAdapter$ReleaseItemViewHolder_ViewBinding<T extends ReleaseItemListAdapter.ReleaseItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ReleaseItemListAdapter$ReleaseItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivAlreadySent = finder.findRequiredViewAsType(source, R.id.iv_already_sent, "field 'ivAlreadySent'", ImageView.class);
    target.ivPhoto1 = finder.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.ivPhoto2 = finder.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.vPhoto = finder.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", LinearLayout.class);
    target.tvReleaseTitle = finder.findRequiredViewAsType(source, R.id.tv_release_title, "field 'tvReleaseTitle'", TextView.class);
    target.tvReleaseContent = finder.findRequiredViewAsType(source, R.id.tv_release_content, "field 'tvReleaseContent'", TextView.class);
    target.tflFeatureLabels = finder.findRequiredViewAsType(source, R.id.tfl_feature_labels, "field 'tflFeatureLabels'", TagFlowLayout.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNearby = finder.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    target.vNearby = finder.findRequiredViewAsType(source, R.id.v_nearby, "field 'vNearby'", LinearLayout.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    // Bound as a plain View, so no type check is made for the divider.
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    // The check comes before any field is touched, so a repeated call changes nothing on the
    // holder.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnAction = null;
    target.tvState = null;
    target.ivAlreadySent = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.vPhoto = null;
    target.tvReleaseTitle = null;
    target.tvReleaseContent = null;
    target.tflFeatureLabels = null;
    target.tvAddress = null;
    target.tvNearby = null;
    target.vNearby = null;
    target.ivPraise = null;
    target.vDivider = null;

    // Cleared last, after every field, so the null check above rejects any later call.
    this.target = null;
  }
}
