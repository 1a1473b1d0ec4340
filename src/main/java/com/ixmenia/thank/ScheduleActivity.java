/*
 * Shows a paged list of progress notifications (NotifyBean) for the Item2UserBean passed in the
 * launching intent, with pages fetched through the itemprogress request whenever the fragment asks
 * for them. Each action callback from ScheduleAdapter either places a phone call, opens another
 * screen directly, or first fetches the item detail and then opens the release screen. Screens
 * started for a result report back in onActivityResult, which reloads the list on RESULT_OK. The
 * address-selection path also stores the clicked notification in mClickedNotifyBean before
 * leaving, and on return submits the chosen address with the sel action before reloading.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.ScheduleAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.RecipientAddressMode;
import com.ixmenia.thank.fragment.CommonPtrRecycleViewFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

public class ScheduleActivity extends BaseActivity {

    /**
     * Read once from the launching intent and passed unchanged to every itemprogress page request,
     * so it decides which item's progress the list shows.
     */
    Item2UserBean item2UserBean;

    ScheduleAdapter adapter;

    CommonPtrRecycleViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        setActionBarTitle(getString(R.string.title_schedule));
        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        // The fragment is looked up in the layout set just above; if the lookup returns null, the
        // initData call further down throws.
        fragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_schedule);
        adapter = new ScheduleAdapter(mContext);
        // Plain row taps do nothing; only the action callbacks registered next react to the user.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        adapter.setOnScheduleItemClickListener(new ScheduleAdapter.OnScheduleItemClickListener() {
            @Override
            public void reqtimeout(NotifyBean notifyBean) {
                // The request carries a fresh bean holding only the item id, enough for itemdetail
                // to return the full item that the release screen needs. A RESULT_OK from that
                // screen reloads the list through the RELEASE branch.
                Item2UserBean itemBean = new Item2UserBean();
                itemBean.setItemid(notifyBean.getItem().getItemid());
                RxRequest(ApiStores().itemdetail(ProgramInterfaceRequest.itemdetail(mContext, app().getUUID(), itemBean)), new ApiCallback<ItemDetailBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<ItemDetailBean> result) {
                        startActivityForResult(IntentUtil.getReleaseActivityIntent(mContext, result.data.getItem(), true), RequestCodes.RELEASE);
                    }

                    @Override
                    public void onRxFailure(int errCode, String msg) {
                        showToastLong(msg);
                    }

                    @Override
                    public void onRxCompleted() {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void reqdone(NotifyBean notifyBean) {
                // reqdone, itemgive, facerectimeout and postaddrtimeout all open the applicant
                // list for the same item, and each reloads the list when it returns RESULT_OK.
                startActivityForResult(IntentUtil.getIntent(mContext, ApplicantListActivity.class, notifyBean.toItem2UserBean()), RequestCodes.APPLICANT_LIST);
            }

            @Override
            public void itemgive(NotifyBean notifyBean) {
                startActivityForResult(IntentUtil.getIntent(mContext, ApplicantListActivity.class, notifyBean.toItem2UserBean()), RequestCodes.APPLICANT_LIST);
            }

            @Override
            public void itemgive_phone(NotifyBean notifyBean) {
                // Calls the phone of the user on the notification's request, whereas
                // receive_meet_phone below goes one level deeper to the item owner's phone.
                ThankUtils.makePhoneCall(mContext, notifyBean.getReq().getUser().getPhone());
            }

            @Override
            public void facerectimeout(NotifyBean notifyBean) {
                startActivityForResult(IntentUtil.getIntent(mContext, ApplicantListActivity.class, notifyBean.toItem2UserBean()), RequestCodes.APPLICANT_LIST);
            }

            @Override
            public void postaddredit(NotifyBean notifyBean) {
                // Kept so that onActivityResult can rebuild the request for this notification
                // after the address screen returns; postaddrconfirm2 below does the same.
                mClickedNotifyBean = notifyBean;
                startActivityForResult(IntentUtil.getIntent(mContext, RecipientAddressActivity.class, RecipientAddressMode.select), RequestCodes.RECIPIENT_ADDRESS_SELECT);
            }

            @Override
            public void postaddrtimeout(NotifyBean notifyBean) {
                startActivityForResult(IntentUtil.getIntent(mContext, ApplicantListActivity.class, notifyBean.toItem2UserBean()), RequestCodes.APPLICANT_LIST);
            }

            @Override
            public void postaddrconfirm2(NotifyBean notifyBean) {
                mClickedNotifyBean = notifyBean;
                startActivityForResult(IntentUtil.getIntent(mContext, RecipientAddressActivity.class, RecipientAddressMode.select), RequestCodes.RECIPIENT_ADDRESS_SELECT);
            }

            @Override
            public void writelogistics(NotifyBean notifyBean) {
                // Passes the item together with the notification's postal address so the shipping
                // screen can show where to send it.
                startActivityForResult(IntentUtil.getIntent(mContext, SendExpressActivity.class, notifyBean.toItem2UserBean(), notifyBean.getPostaddr()), RequestCodes.SEND_EXPRESS);
            }

            @Override
            public void writelogisticsdone(NotifyBean notifyBean) {
                // Uses the SEND_EXPRESS request code even though it opens the logistics view, so a
                // RESULT_OK from that screen reloads the list through the same branch.
                startActivityForResult(IntentUtil.getIntent(mContext, ViewLogisticsActivity.class, notifyBean.toItem2UserBean(), notifyBean.getPostaddr(), notifyBean.getLogistics()), RequestCodes.SEND_EXPRESS);
            }

            @Override
            public void writelogisticsdone_mod(NotifyBean notifyBean) {
                startActivityForResult(IntentUtil.getIntent(mContext, SendExpressActivity.class, notifyBean.toItem2UserBean(), notifyBean.getPostaddr(), notifyBean.getLogistics()), RequestCodes.SEND_EXPRESS);
            }

            @Override
            public void receive_express_view(NotifyBean notifyBean) {
                // Started without a request code, so returning from this view never reloads the
                // list.
                startActivity(IntentUtil.getIntent(mContext, ViewLogisticsActivity.class, notifyBean.toItem2UserBean(), notifyBean.getLogistics()));
            }

            @Override
            public void receive_express_confirm(NotifyBean notifyBean) {
                // Both receive-confirm actions lead to publishing a thank-you; a RESULT_OK from
                // there reloads the list.
                startActivityForResult(IntentUtil.getIntent(mContext, PublishThankActivity.class, notifyBean.toItem2UserBean()), RequestCodes.PUBLISH_THANK);
            }

            @Override
            public void receive_meet_confirm(NotifyBean notifyBean) {
                startActivityForResult(IntentUtil.getIntent(mContext, PublishThankActivity.class, notifyBean.toItem2UserBean()), RequestCodes.PUBLISH_THANK);
            }

            @Override
            public void receive_meet_phone(NotifyBean notifyBean) {
                ThankUtils.makePhoneCall(mContext, notifyBean.getReq().getItem().getUser().getPhone());
            }
        });
        // The fragment drives paging: it calls loadItems with the page number and session id, and
        // the adapter gets both the whole response and its data array.
        fragment.initData(adapter, new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionId) {
                RxRequest(ApiStores().itemprogress(SysInterfaceRequest.itemprogress(mContext, app().getUUID(), item2UserBean, page, sessionId)), new ApiCallback<NotifyBean[]>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<NotifyBean[]> result) {
                        adapter.onRxSuccess(result, result.data);
                    }

                    @Override
                    public void onRxFailure(int errCode, String msg) {
                        // The adapter is handed the recycler view so it can reflect the failed
                        // load, and the server message is shown as a toast.
                        adapter.onRxFailure(fragment.getRecyclerView());
                        showToastLong(msg);
                    }
                });
            }
        });
    }

    /**
     * Set only by the two address-selection callbacks and cleared at the end of every
     * onActivityResult, so it holds a value only between such a click and the next delivered
     * result.
     */
    NotifyBean mClickedNotifyBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch assumes RESULT_OK comes with an intent carrying a PostAddrBean keyed by its
        // class name, and that mClickedNotifyBean was set by the click that opened the address
        // screen.
        if (requestCode == RequestCodes.RECIPIENT_ADDRESS_SELECT && resultCode == RESULT_OK) {
            final PostAddrBean postAddrBean = data.getParcelableExtra(PostAddrBean.class.getName());
            Item2UserBean itemBean = mClickedNotifyBean.toItem2UserBean();
            // The chosen address id is written into the request part of the rebuilt bean, and that
            // bean is then submitted with the sel action.
            itemBean.getReq().setUaid(postAddrBean.getUaid());
            RxRequest(ApiStores().item2User(ProgramInterfaceRequest.item2User(mContext, app().getUUID(), Item2UserAction.sel.name(), itemBean)), new ApiCallback<Void>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<Void> result) {
                    // The dialog is closed in the success and failure handlers here, not in
                    // onRxCompleted as in the item-detail request.
                    dismissLoadingDialog();
                    showToastLong(result.msg);
                    fragment.onRefresh();
                }

                @Override
                public void onRxFailure(int errCode, String msg) {
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        } else if (requestCode == RequestCodes.SEND_EXPRESS && resultCode == RESULT_OK) {
            // For this and the other request codes below, only RESULT_OK reloads the list; a
            // cancelled screen leaves it unchanged.
            fragment.onRefresh();
        } else if (requestCode == RequestCodes.PUBLISH_THANK && resultCode == RESULT_OK) {
            fragment.onRefresh();
        } else if (requestCode == RequestCodes.RELEASE && resultCode == RESULT_OK) {
            fragment.onRefresh();
        } else if (requestCode == RequestCodes.APPLICANT_LIST && resultCode == RESULT_OK) {
            fragment.onRefresh();
        }
        // Clearing happens after itemBean was already built for any pending address request, so
        // that in-flight request is unaffected.
        mClickedNotifyBean = null;
    }
}
