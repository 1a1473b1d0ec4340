/*
 * Shows contact search results in a recycler list, one row per ContactBean. The adapter only
 * creates holders. Each holder inflates the contact row layout, binds its views through
 * ButterKnife and fills them in setData.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.ThankUtils;

public class SearchContactListAdapter extends RecyclerAdapterEx<ContactBean>
{

    public SearchContactListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new SearchContactViewHolder(parent);
    }

    public class SearchContactViewHolder extends RecyclerHolderEx<ContactBean>
    {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_index)
        TextView tvIndex;

        public SearchContactViewHolder(ViewGroup parent)
        {
            // The layout must contain all four ids bound above, or binding fails when the holder
            // is created.
            super(parent, R.layout.item_contacts);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, ContactBean contactBean)
        {
            // setData reads both getUser() and getRelation() from the bean, so both must be
            // non-null for every item.
            ThankUtils.displayHeadPortrait(getContext(), contactBean.getUser(), ivAvatar);
            tvName.setText(contactBean.getRelation().getRemarkname());
            // The nickname line is the localized prefix string followed directly by the nickname,
            // and no separator is added here.
            tvNickName.setText(getContext().getResources().getString(R.string.nick_name_) + contactBean.getUser().getNickname());
            // The index header in the shared contacts row layout is always hidden in search
            // results.
            tvIndex.setVisibility(View.GONE);
        }
    }
}
