/*
 * Lets the user pick who can see an item from six choices and returns the choice as an
 * ItemViewType extra. onCreate checks the box matching the type passed in, or uses None when none
 * is given. Tapping a row clears all six boxes and checks one. Friend, All, Nearby and Stranger
 * finish at once with the type. Only and Except first open SelectFriendActivity, passing any
 * earlier selected ids, and this screen finishes when the picker returns OK. The picker's result
 * intent is reused as this activity's result, with the type added.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.utils.CollectionUtil;

import java.util.ArrayList;

public class WhoCanSeeActivity extends BaseActivity {

    /**
     * Starts from the intent's value or None, and is changed by each row tap before being
     * returned.
     */
    ItemViewType itemViewType;
    /**
     * Ids chosen earlier; they are forwarded to the friend picker only when the list is non-empty.
     */
    ArrayList<String> selectedIdsExtra;

    @BindView(R.id.rb_select_friend)
    CheckBox rbSelectFriend;
    @BindView(R.id.rb_select_all)
    CheckBox rbSelectAll;
    @BindView(R.id.rb_select_nearby)
    CheckBox rbSelectNearby;
    @BindView(R.id.rb_select_only)
    CheckBox rbSelectOnly;
    @BindView(R.id.rb_select_except)
    CheckBox rbSelectExcept;
    @BindView(R.id.rb_select_stranger)
    CheckBox rbSelectStranger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_can_see);
        setActionBarTitle(R.string.title_who_can_see);
        ButterKnife.bind(this);

        selectedIdsExtra = this.getIntent().getStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS");
        itemViewType = (ItemViewType) getIntent().getSerializableExtra(ItemViewType.class.getName());
        if (itemViewType == null) {
            itemViewType = ItemViewType.None;
        }


        // For None no box is checked.
        switch (itemViewType) {
            case All:
                rbSelectAll.setChecked(true);
                break;
            case Friend:
                rbSelectFriend.setChecked(true);
                break;
            case Nearby:
                rbSelectNearby.setChecked(true);
                break;
            case Only:
                rbSelectOnly.setChecked(true);
                break;
            case Except:
                rbSelectExcept.setChecked(true);
                break;
            case Stranger:
                rbSelectStranger.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.v_select_friend, R.id.v_select_all, R.id.v_select_nearby,
            R.id.v_select_only, R.id.v_select_except, R.id.v_select_stranger})
    public void onClick(View view) {
        // The boxes act as one group: all are cleared before one is set, so at most one stays
        // checked.
        rbSelectFriend.setChecked(false);
        rbSelectAll.setChecked(false);
        rbSelectNearby.setChecked(false);
        rbSelectOnly.setChecked(false);
        rbSelectExcept.setChecked(false);
        rbSelectStranger.setChecked(false);
        switch (view.getId()) {
            case R.id.v_select_friend:
                rbSelectFriend.setChecked(true);
                itemViewType = ItemViewType.Friend;
                break;
            case R.id.v_select_all:
                rbSelectAll.setChecked(true);
                itemViewType = ItemViewType.All;
                break;
            case R.id.v_select_nearby:
                rbSelectNearby.setChecked(true);
                itemViewType = ItemViewType.Nearby;
                break;
            // Only and Except set the type but do not finish; the activity waits for the friend
            // picker's result under SELECT_FRIEND.
            case R.id.v_select_only: {
                rbSelectOnly.setChecked(true);
                itemViewType = ItemViewType.Only;
                Intent intentOnly = new Intent(mContext, SelectFriendActivity.class);
                if (!CollectionUtil.isEmpty(selectedIdsExtra)) {
                    intentOnly.putStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS", selectedIdsExtra);
                }
                startActivityForResult(intentOnly, RequestCodes.SELECT_FRIEND);
            }
            break;
            case R.id.v_select_except: {
                rbSelectExcept.setChecked(true);
                itemViewType = ItemViewType.Except;
                Intent intentExcept = new Intent(mContext, SelectFriendActivity.class);
                if (!CollectionUtil.isEmpty(selectedIdsExtra)) {
                    intentExcept.putStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS", selectedIdsExtra);
                }
                startActivityForResult(intentExcept, RequestCodes.SELECT_FRIEND);
            }
            break;
            case R.id.v_select_stranger:
                rbSelectStranger.setChecked(true);
                itemViewType = ItemViewType.Stranger;
                break;
            default:
                break;
        }

        // 不需要选择好友的类型直接返回结果
        if (itemViewType.equals(ItemViewType.Friend)
                || itemViewType.equals(ItemViewType.All)
                || itemViewType.equals(ItemViewType.Nearby)
                || itemViewType.equals(ItemViewType.Stranger)) {
            // The type is stored under the ItemViewType class name, the same key onCreate reads,
            // so the caller can pass it back next time.
            Intent data = new Intent();
            data.putExtra(ItemViewType.class.getName(), itemViewType);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns anything but OK, nothing is set and this screen stays open with
        // the box still checked.
        if (requestCode == RequestCodes.SELECT_FRIEND && resultCode == RESULT_OK) {
            // The type is added to the intent the picker returned, so the caller gets the picker's
            // extras and the type together.
            data.putExtra(ItemViewType.class.getName(), itemViewType);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
