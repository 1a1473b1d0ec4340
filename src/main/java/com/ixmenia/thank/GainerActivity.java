/*
 * Confirms giving an item to the user who requested it. onCreate reads the request bean and the
 * relation from the intent, then shows the requester's avatar, name and a tip. Two buttons choose
 * delivery by express or face to face; each records the receive type on the request and calls
 * giveConfirm. giveConfirm sends the "giveconfirm" action and, on success, returns the requester's
 * uid as the result and closes the screen.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.ReceiveType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

public class GainerActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Must carry a request with a user, because onCreate reads it directly; relation may be null,
     * as onClick checks.
     */
    Item2UserBean item2UserBean;
    RelationBean relation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gainer);
        ButterKnife.bind(this);

        setActionBarTitle(getString(R.string.title_gainer));
        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        relation = IntentUtil.getParcelableParam(getIntent(), RelationBean.class);

        ThankUtils.displayHeadPortrait(mContext, item2UserBean.getReq().getUser(), ivAvatar);
        tvName.setText(ThankUtils.getDisplayFriendName(app().getUUID(), relation, item2UserBean.getReq().getUser().getNickname()));
        // The tip is built from the name already displayed, so it matches any remark used in place
        // of the nickname.
        tvTip.setText(tvName.getText() + getString(R.string.tip_gainer));
        // The avatar and the name get the same listener, keyed on the requester's uid.
        ThankUtils.setUserDetailClickListener(mContext, item2UserBean.getReq().getUser().getUid(), ivAvatar, tvName);


    }

    @OnClick({R.id.btn_send_express, R.id.btn_send_face_to_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_express:
                // The receive type is written to the shared bean before giveConfirm, which sends
                // the bean as it stands.
                item2UserBean.getReq().setReceive(ReceiveType.express.code());
                giveConfirm();
                break;
            case R.id.btn_send_face_to_face:
                item2UserBean.getReq().setReceive(ReceiveType.meet.code());

                // Without a known phone number for this relation, the user must confirm before a
                // face-to-face handover; cancelling sends nothing but leaves the meet receive type
                // set.
                if (relation == null ||
                        TextUtils.isEmpty(relation.getPhone())) {
                    new AlertView(getString(R.string.hint), getString(R.string.gainer_meet_alert_view_content),
                            getString(R.string.cancel), new String[]{getString(R.string.ensure)}, null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only the cancel position aborts; the single ensure button proceeds.
                            if (position != AlertView.CANCELPOSITION) {
                                giveConfirm();
                            }
                        }
                    }).show();
                } else {
                    giveConfirm();
                }
                break;
        }
    }

    /**
     * Shows a loading dialog when the request starts; both success and failure dismiss it before
     * reporting the message.
     */
    private void giveConfirm() {
        RxRequest(ApiStores().item2User(ProgramInterfaceRequest.item2User(mContext, app().getUUID(),
                Item2UserAction.giveconfirm.name(),
                item2UserBean)), new ApiCallback<Void>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<Void> result) {
                dismissLoadingDialog();
                showToastLong(result.msg);
                Intent data = new Intent();
                // The uid is stored under the String class name as its key, so the caller must
                // read it with that same key.
                data.putExtra(String.class.getName(), item2UserBean.getReq().getUser().getUid());
                setResult(RESULT_OK, data);
                onBaseBackClick();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
            }
        });
    }
}
