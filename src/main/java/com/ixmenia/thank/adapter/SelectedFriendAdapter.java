/*
 * Shows the currently selected phone contacts as avatars and lets callers add or remove one with
 * toggle. The adapter's data list is itself the selection. toggle keeps each contact's isSelected
 * flag in step with whether the contact is in that list.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixmenia.thank.R;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.utils.ThankUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Iterator;

public class SelectedFriendAdapter extends QuickAdapter<PhoneContact> {

	public SelectedFriendAdapter(Context context) {
		super(context, R.layout.item_selected_friend);
	}

	@Override
	protected void convert(ViewHolder helper, PhoneContact item,
                           int position) {
		// The contact is stored on the row view so that code holding the view can read it back.
		helper.getConvertView().setTag(R.id.tag_entity,item);
		ThankUtils.displayHeadPortrait(mContext, item.avatar,(ImageView) helper.getView(R.id.iv_avatar));
	}

	public void toggle(PhoneContact item) {
		Iterator<PhoneContact> iterator = getDatas().iterator();
		while (iterator.hasNext()) {
			PhoneContact next = iterator.next();
			// Matches by reference, so an equal but distinct PhoneContact object counts as absent
			// and is added.
			if (next == item) {
				item.isSelected = false;
				// Removal goes through the iterator so the list is not changed behind the loop,
				// and the method returns right after.
				iterator.remove();
				notifyDataSetChanged();
				return;
			}
		}
		item.isSelected = true;
		getDatas().add(item);
		notifyDataSetChanged();
	}
}
