/*
 * Lists postal addresses in two modes and reports taps to one listener supplied by the caller. In
 * select mode each row shows a check box that is ticked only for selectedPosition, and row taps
 * carry the position as their tag. In manage mode rows show default, edit and delete controls
 * tagged with the bean itself. setData, setMode and setSelectedPosition each trigger a full
 * rebind, so the shown check marks follow the adapter's fields.
 */
package com.ixmenia.thank.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.enums.RecipientAddressMode;

public class RecipientAddressAdapter extends RecyclerView.Adapter<RecipientAddressAdapter.AddressViewHolder> {
    PostAddrBean[] beans = new PostAddrBean[0];
    RecipientAddressMode mMode = RecipientAddressMode.select;
    int selectedPosition = -1;

    public PostAddrBean getItem(int position) {
        return beans[position];
    }

    public void setData(PostAddrBean[] beans) {
        if (beans == null) beans = new PostAddrBean[0];
        this.beans = beans;
        selectedPosition = -1;
        // Preselects the first bean whose isDef() is Boolean.TRUE; false or null flags are
        // skipped, and -1 remains when none is set. For example, flags [false, true, true] give
        // selectedPosition 1.
        for (int i = 0; i < beans.length; i++) {
            PostAddrBean bean = beans[i];
            if (Boolean.TRUE.equals(bean.isDef())) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setMode(RecipientAddressMode mMode) {
        this.mMode = mMode;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipient_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        PostAddrBean bean = beans[position];
        // The same listener serves both modes, so it must tell the cases apart by view or tag
        // type: an Integer position here, a PostAddrBean below.
        if (RecipientAddressMode.select.equals(mMode)) {
            holder.rbSelect.setVisibility(View.VISIBLE);
            holder.vEdit.setVisibility(View.GONE);
            // A tapped CheckBox toggles itself, so what it shows is only brought back in line with
            // selectedPosition on the next rebind.
            holder.rbSelect.setChecked(selectedPosition == position);
            holder.rbSelect.setOnClickListener(onItemClickListener);
            holder.vAddress.setOnClickListener(onItemClickListener);
            holder.rbSelect.setTag(position);
            holder.vAddress.setTag(position);
        } else if (RecipientAddressMode.manage.equals(mMode)) {
            // Clears the select-mode listener a recycled holder may still carry, so tapping the
            // address area does nothing in manage mode.
            holder.vAddress.setOnClickListener(null);
            holder.rbSelect.setVisibility(View.GONE);
            holder.vEdit.setVisibility(View.VISIBLE);
            holder.rbDefault.setChecked(Boolean.TRUE.equals(bean.isDef()));
            holder.rbDefault.setOnClickListener(onItemClickListener);
            holder.tvEdit.setOnClickListener(onItemClickListener);
            holder.tvDelete.setOnClickListener(onItemClickListener);
            holder.rbDefault.setTag(bean);
            holder.tvEdit.setTag(bean);
            holder.tvDelete.setTag(bean);

        }
        // Name and phone are joined by a hyphen, while getPca() and getAddress() are joined with
        // no separator.
        holder.tvNameAndPhone.setText(bean.getRecipients() + "-" + bean.getPhone());
        holder.tvAddress.setText(bean.getPca() + bean.getAddress());

    }

    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    /**
     * 外部设置选中的position
     *
     * @param position {@link #selectedPosition}
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PostAddrBean getSelectedAddress() {
        // Precondition: a selection exists. With selectedPosition at -1, or an index past the
        // array set through setSelectedPosition, this throws ArrayIndexOutOfBoundsException.
        return beans[selectedPosition];
    }

    public RecipientAddressMode getMode() {
        return mMode;
    }

    @Override
    public int getItemCount() {
        return this.beans.length;
    }


    static class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_select) CheckBox rbSelect;
        @BindView(R.id.tv_name_and_phone) TextView tvNameAndPhone;
        @BindView(R.id.tv_address) TextView tvAddress;
        @BindView(R.id.rb_default) CheckBox rbDefault;
        @BindView(R.id.tv_edit) TextView tvEdit;
        @BindView(R.id.tv_delete) TextView tvDelete;
        @BindView(R.id.v_edit) View vEdit;
        @BindView(R.id.v_address) View vAddress;

        AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
