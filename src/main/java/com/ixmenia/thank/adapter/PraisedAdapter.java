/*
 * Shows the avatars of users who liked an item, using the QuickAdapter base with the item_praised
 * layout. convert loads each like's user portrait into iv_avatar and makes tapping it open that
 * user's detail, which needs the row's context to be a BaseActivity.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixmenia.thank.R;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.utils.ThankUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PraisedAdapter extends QuickAdapter<LikeBean> {

    public PraisedAdapter(Context context) {
        super(context, R.layout.item_praised);
    }

    @Override
    protected void convert(ViewHolder holder, LikeBean likeBean, int position) {
        ThankUtils.displayHeadPortrait(mContext, likeBean.getUser(), (ImageView) holder.getView(R.id.iv_avatar));
        ThankUtils.setUserDetailClickListener(((BaseActivity) holder.itemView.getContext()), likeBean.getUser().getUid(), holder.getView(R.id.iv_avatar));
    }
}
