/*
 * Shows a list of TraceBean entries as a vertical timeline, each row having a top and bottom
 * divider, an indicator image, the entry's text and its time. The first row is styled as the
 * current step with its own indicator and color, and every other row gets the other indicator and
 * a second color. The dividers are hidden at the two ends, so the line starts at the first row and
 * stops at the last.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.item.TraceBean;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;

import java.util.List;

public class LogisticsAdapter extends RecyclerAdapterEx<TraceBean> {

    public LogisticsAdapter(Context context, List<TraceBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsViewHolder(parent);
    }

    public class LogisticsViewHolder extends RecyclerHolderEx<TraceBean> {

        @BindView(R.id.v_divider_top)
        ImageView vDividerTop;
        @BindView(R.id.iv_indicator)
        ImageView ivIndicator;
        @BindView(R.id.v_divider_bottom)
        ImageView vDividerBottom;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public LogisticsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_logistics);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, TraceBean bean) {
            // Both dividers are reset to visible first because holders are reused; without this a
            // recycled row could keep a divider hidden from an end position it showed before.
            vDividerTop.setVisibility(View.VISIBLE);
            vDividerBottom.setVisibility(View.VISIBLE);
            if (position == 0)
                vDividerTop.setVisibility(View.INVISIBLE);
            // In a one-entry list, position 0 is also the last, so both dividers are hidden.
            if (position == LogisticsAdapter.this.getCount() - 1)
                vDividerBottom.setVisibility(View.INVISIBLE);

            // Color and indicator depend only on position, so the entry at index 0 is always shown
            // as the current one, whatever its content.
            if(position == 0){
                ivIndicator.setImageResource(R.drawable.ic_logistics_indicator_current);
                tvContent.setTextColor(getContext().getResources().getColor(R.color.font_txt_suggestive));
                tvTime.setTextColor(getContext().getResources().getColor(R.color.font_txt_suggestive));

            }else{
                ivIndicator.setImageResource(R.drawable.ic_logistics_indicator_other);
                tvContent.setTextColor(getContext().getResources().getColor(R.color.font_txt_assist));
                tvTime.setTextColor(getContext().getResources().getColor(R.color.font_txt_assist));
            }

            tvTime.setText(bean.getAcceptTime());
            tvContent.setText(bean.getAcceptStation());
        }
    }
}
