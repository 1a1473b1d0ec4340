/*
 * Shows the user's recipient addresses in a list in one of two modes, held in mStartMode and
 * mMode. In select mode, tapping an entry returns it to the caller as a result; in manage mode,
 * entries can be made default, edited or deleted. onCreate reads the start mode from the intent,
 * sets up the list and one shared click listener, and asks the server for the full address list.
 * Every server reply to a view, mod or del request, and every array returned by
 * RecipientAddressEditActivity, replaces the adapter data wholesale. switchToMode keeps adapter,
 * title and buttons in step with mMode, and onBaseBackClick uses both mode fields to step back
 * from manage to select.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmenia.thank.adapter.RecipientAddressAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.RecipientAddressAction;
import com.ixmenia.thank.enums.RecipientAddressMode;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.CommonUtil;

/**
 * 功能描述：收货地址界面
 */
public class RecipientAddressActivity extends BaseActivity {

    @BindView(R.id.rv_recipient_address)
    RecyclerView rvRecipientAddress;

    @BindView(R.id.btn_new_recipient_address)
    TextView btnNewRecipientAddress;

    RecipientAddressAdapter adapter = new RecipientAddressAdapter();
    /**
     * mStartMode is the mode the screen was opened in and is fixed after onCreate; mMode is the
     * current mode and changes only through switchToMode.
     */
    RecipientAddressMode mStartMode, mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_address);
        ButterKnife.bind(this);

        mStartMode = (RecipientAddressMode) getIntent().getSerializableExtra(RecipientAddressMode.class.getName());
        // A missing mode extra falls back to manage, so a plain start shows the management view.
        if (mStartMode == null) mStartMode = RecipientAddressMode.manage;

        switchToMode(mStartMode);

        rvRecipientAddress.setLayoutManager(new LinearLayoutManager(this));
        rvRecipientAddress.setAdapter(adapter);
        // One listener serves every clickable child of the rows; it branches first on mMode and
        // then on the clicked view's id. In select mode the view tag is cast to an int position,
        // in manage mode to a PostAddrBean, so the adapter's tags must match its current mode.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecipientAddressMode.select.equals(mMode)) {
                    int position = (int) v.getTag();
                    switch (v.getId()) {
                        case R.id.rb_select:
                            CheckBox cbSelect = (CheckBox) v;
                            // A tap that checks the box moves the selection to this row; a tap
                            // that unchecks it is undone by checking it again, so the box stays
                            // checked.
                            if(cbSelect.isChecked())
                                adapter.setSelectedPosition(position);
                            else
                                cbSelect.setChecked(!cbSelect.isChecked());
                            break;
                        case R.id.v_address:
                            // Tapping the address body moves the selection only when it is a
                            // different row.
                            if(adapter.getSelectedPosition()!=position)
                                adapter.setSelectedPosition(position);
                            break;
                    }
                    // Whichever child was tapped, the entry at position is returned with RESULT_OK
                    // under the PostAddrBean class name. The back handling then runs and, since
                    // mMode is select, passes straight to the base class.
                    PostAddrBean selectBean = adapter.getItem(position);
                    Intent data = new Intent();
                    data.putExtra(PostAddrBean.class.getName(), selectBean);
                    setResult(RESULT_OK, data);
                    onBaseBackClick();
                } else {
                    switch (v.getId()) {
                        case R.id.rb_default:
                            final CheckBox cbDefault = (CheckBox) v;
                            // Only checking the box sends a request: the bean is marked default
                            // and sent with the mod action, and the server's reply list replaces
                            // the adapter data.
                            if (cbDefault.isChecked()) {
                                final PostAddrBean defaultBean = (PostAddrBean) v.getTag();
                                defaultBean.setDef(cbDefault.isChecked());
                                RxRequest(ApiStores().postAddr(UserInterfaceRequest.postaddr(mContext, app().getUUID(), RecipientAddressAction.mod.name(), defaultBean)),
                                        new ApiCallback<PostAddrBean[]>() {
                                            @Override
                                            public void onRxStart() {showLoadingDialog();
                                            }
                                            @Override
                                            public void onRxSuccess(ResponseEntity<PostAddrBean[]> result) {dismissLoadingDialog();
                                                adapter.setData(result.data);
                                            }
                                            @Override
                                            public void onRxFailure(int code, String msg) {dismissLoadingDialog();
                                                showToastLong(msg);
                                                // Rolls back on failure: the box is still checked,
                                                // so setDef(false) and setChecked(false) return both
                                                // bean and box to not-default.
                                                defaultBean.setDef(!cbDefault.isChecked());
                                                cbDefault.setChecked(!cbDefault.isChecked());
                                            }
                                        });
                            } else {
                                // The box is unchecked at this point, so this checks it again. The
                                // default therefore moves only by checking another row, never by
                                // clearing the current one.
                                cbDefault.setChecked(cbDefault.isChecked() ? false : true);
                            }
                            break;
                        case R.id.tv_edit:
                            // Edit opens the edit screen with the mod action and the tapped bean;
                            // the updated list comes back through onActivityResult under
                            // RECIPIENT_ADDRESS_EDIT.
                            PostAddrBean editBean = (PostAddrBean) v.getTag();
                            Intent editIntent = new Intent(mContext,RecipientAddressEditActivity.class);
                            editIntent.putExtra(RecipientAddressAction.class.getName(),RecipientAddressAction.mod);
                            editIntent.putExtra(PostAddrBean.class.getName(),editBean);
                            startActivityForResult(editIntent,RequestCodes.RECIPIENT_ADDRESS_EDIT);
                            break;
                        case R.id.tv_delete:
                            // Delete sends the tagged bean with the del action as soon as it is
                            // tapped, and on success shows the list the server returns.
                            final PostAddrBean deleteBean = (PostAddrBean) v.getTag();
                            RxRequest(ApiStores().postAddr(UserInterfaceRequest.postaddr(mContext, app().getUUID(), RecipientAddressAction.del.name(), deleteBean)),
                                    new ApiCallback<PostAddrBean[]>() {
                                        @Override
                                        public void onRxStart() {
                                            showLoadingDialog();
                                        }
                                        @Override
                                        public void onRxSuccess(ResponseEntity<PostAddrBean[]> result) {
                                            dismissLoadingDialog();
                                            adapter.setData(result.data);
                                        }
                                        @Override
                                        public void onRxFailure(int code, String msg) {
                                            dismissLoadingDialog();
                                            showToastLong(msg);
                                        }
                                    });
                            break;
                    }
                }
            }
        });

        //获取所有数据
        RxRequest(ApiStores().postAddr(UserInterfaceRequest.postaddr(mContext, app().getUUID(), RecipientAddressAction.view.name(), null)),
                new ApiCallback<PostAddrBean[]>() {
                    @Override
                    public void onRxStart() {showLoadingDialog();
                    }
                    @Override
                    public void onRxSuccess(ResponseEntity<PostAddrBean[]> result) {dismissLoadingDialog();
                        // An empty reply switches to manage mode, so the new-address button
                        // becomes visible even when the screen was opened for selection.
                        adapter.setData(result.data);
                        if(adapter.getItemCount()==0){
                            switchToMode(RecipientAddressMode.manage);
                        }
                    }
                    @Override
                    public void onRxFailure(int code, String msg) {dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });
    }

    @Override
    public void onActionBarRightClick(View v) {
        // The right action bar button is shown only in select mode, as set in switchToMode, and it
        // switches to manage.
        switchToMode(RecipientAddressMode.manage);
    }

    @OnClick(R.id.btn_new_recipient_address)
    public void onClick() {
        // Opens the edit screen with the add action and no bean. It uses the same request code as
        // edit, so both results share one path in onActivityResult.
        Intent addIntent = new Intent(mContext,RecipientAddressEditActivity.class);
        addIntent.putExtra(RecipientAddressAction.class.getName(),RecipientAddressAction.add);
        startActivityForResult(addIntent,RequestCodes.RECIPIENT_ADDRESS_EDIT);
    }

    /**
     * Sets mMode and the adapter mode together. A mode that is neither manage nor select changes
     * only those two and leaves title and buttons as they were.
     */
    private void switchToMode(RecipientAddressMode mode) {
        mMode = mode;
        adapter.setMode(mode);
        if (RecipientAddressMode.manage.equals(mode)) {
            setActionBarTitle(R.string.title_manage_recipient_address);
            setActionBarRightVisible(false);
            btnNewRecipientAddress.setVisibility(View.VISIBLE);
        } else if (RecipientAddressMode.select.equals(mode)) {
            setActionBarTitle(R.string.title_select_recipient_address);
            setActionBarRightText(R.string.manage);
            setActionBarRightVisible(true);
            btnNewRecipientAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBaseBackClick() {
        // Steps back from manage to select only when the screen was opened in select mode; every
        // other combination goes to the base class. Example: start in select, tap Manage (mMode
        // becomes manage), press back and the select view returns; press back again and the base
        // handling runs.
        if (RecipientAddressMode.select.equals(mStartMode) && RecipientAddressMode.manage.equals(mMode)) {
            switchToMode(RecipientAddressMode.select);
        } else {
            super.onBaseBackClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit screen touches the list. The extra holds the server's
        // full list after the add or mod and comes back typed as Parcelable[]. It is passed to
        // CommonUtil.fill with a PostAddrBean array of equal length to get the typed array the
        // adapter takes.
        if(requestCode == RequestCodes.RECIPIENT_ADDRESS_EDIT && resultCode == RESULT_OK){
            Parcelable[] beans = data.getParcelableArrayExtra(PostAddrBean[].class.getName());
            adapter.setData(CommonUtil.fill(beans, new PostAddrBean[beans.length]));
        }
    }
}
