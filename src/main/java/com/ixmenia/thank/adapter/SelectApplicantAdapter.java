/*
 * Lists applicants for a request with a check box on each row and reports which ones are selected.
 * Selection is kept in a SparseBooleanArray keyed by adapter position, and an absent key counts as
 * selected, so every row starts checked. selectedApplicant flips one position and redraws the
 * list. The holder reads the same array to set its check box, and getSelectedApplicants walks all
 * positions with the same default to collect the chosen items.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.accept.ItemreqlistBack;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectApplicantAdapter extends RecyclerAdapterEx<ItemreqlistBack>
{
    /**
     * Only positions the user has toggled are stored. A stored false means deselected, and a
     * stored true means selected again.
     */
    SparseBooleanArray selectedApplicants = new SparseBooleanArray();

    public SelectApplicantAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ApplicantListViewHolder(parent);
    }

    /**
     * Builds a new list on each call, in adapter order. For example, with three items and only
     * position 1 toggled off, it returns items 0 and 2.
     */
    public List<ItemreqlistBack> getSelectedApplicants(){
        List<ItemreqlistBack> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++)
        {
            if (selectedApplicants.get(i,true))
            {
                list.add(getItem(i));
            }
        }
        return list;
    }

    public void selectedApplicant(int position){
        // The default of true matches the initial checked state, so the first toggle of any
        // position stores false.
        if (selectedApplicants.get(position,true))
        {
            selectedApplicants.put(position, false);
        }else{
            selectedApplicants.put(position, true);
        }
        // Rebinds all rows, which reruns setData and updates the check box for this position.
        notifyDataSetChanged();
    }

    public class ApplicantListViewHolder extends RecyclerHolderEx<ItemreqlistBack>
    {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public ApplicantListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_select_applicant);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, ItemreqlistBack bean)
        {
            // Casts the holder's context to BaseActivity, so the list must be hosted in one.
            ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), bean.getReq().getUser().getUid(), ivAvatar, tvName);
            tvMessage.setText(bean.getReq().getContent());
            tvTime.setText(TimeShowUtil.getNormalShowTime(getContext(), bean.getReq().getCreatetime()));
            // ThankUtils picks the shown name from the current user's id, the relation and the
            // nickname.
            tvName.setText(ThankUtils.getDisplayFriendName(ThankApp.getInstance().getUUID(), bean.getRelation(), bean.getUser().getNickname()));
            ThankUtils.displayHeadPortrait(ivAvatar.getContext(), bean.getUser(), ivAvatar);
            // This must use the same default as the adapter so that a row that was never toggled
            // shows as checked.
            cbSelect.setChecked(selectedApplicants.get(position,true));
        }
    }
}
