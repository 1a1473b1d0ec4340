/*
 * Shows the user's notifications in a paged list. It starts in unread mode with a "see earlier"
 * footer and switches to list mode once that footer is tapped or an unread load fails. Every load
 * goes through loadData, which sends the current mNotifyAction with the adapter's page index and
 * session id; onRefresh resets the page and onMore advances it. Unread results are reported back
 * to the server as viewed. Tapping an entry opens a screen chosen by its event type, and a
 * confirmed long press deletes it.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.MessageAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Event;
import com.ixmenia.thank.enums.NotifyAction;
import com.ixmenia.thank.mqtt.PushUtil;
import com.ixmenia.thank.recycler.RecyclerHelper;
import com.ixmenia.thank.recycler.RecyclerLoadListener;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.CommonUtil;

public class MessageActivity extends BaseActivity implements RecyclerLoadListener {

    @BindView(R.id.rv_message)
    EasyRecyclerView rvMessage;

    MessageAdapter adapter;
    View viewSeeEarlierMessage;
    /**
     * Mode used by every load. initView reads it to decide whether to add the "see earlier"
     * footer, so its starting value must be in place before initView runs.
     */
    NotifyAction mNotifyAction = NotifyAction.unread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_message);
        initView();
        initEvent();
        initData();
        // Opening this screen clears the main and system message counters kept by PushUtil.
        PushUtil.resetMainMsgCount(mContext);
        PushUtil.resetSystemMsgCount(mContext);
    }

    private void initView() {
        adapter = new MessageAdapter(mContext);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerHelper.init(rvMessage, adapter, this);

        // Inflated once and reused. In unread mode it is the tappable footer, and after the switch
        // the same view serves as the load-more footer.
        viewSeeEarlierMessage = getLayoutInflater().inflate(R.layout.view_ptr_more_see_earlier_message, null);
        if (NotifyAction.unread.equals(mNotifyAction)) {
            adapter.setMore(viewSeeEarlierMessage, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                }

                @Override
                public void onMoreClick() {
                    onSeeEarlierMessageClick();
                }
            });
        }
        rvMessage.setAdapterWithProgress(adapter);
    }

    /**
     * Switches the footer from its prompt to its loading indicator, changes the mode to list and
     * reloads from a reset page index. The footer listener is then replaced, so further loading
     * requests the next pages through onMore instead of the click handler.
     */
    private void onSeeEarlierMessageClick() {
        viewSeeEarlierMessage.findViewById(R.id.v_see_earlier_message).setVisibility(View.GONE);
        viewSeeEarlierMessage.findViewById(R.id.v_more_loading).setVisibility(View.VISIBLE);
        mNotifyAction = NotifyAction.list;
        onRefresh();
        adapter.setMore(viewSeeEarlierMessage, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onMore();
            }
        });
    }

    private void initEvent() {
        adapter.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view carries its NotifyBean under tag_entity, and the event name maps
                // to an Event whose type selects the target screen. Among the other types only reg
                // opens a screen (contacts); the rest do nothing.
                NotifyBean bean = (NotifyBean) v.getTag(R.id.tag_entity);
                Event event = Event.forName(bean.getEvt());
                switch (event.type()) {
                    case detail:
                        startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean.toItemDetailBean()));
                        break;

                    case friend:
                        startActivity(NewFriendActivity.class);
                        break;

                    case progress:
                        startActivity(IntentUtil.getIntent(mContext, ScheduleActivity.class, bean.toItem2UserBean()));
                        break;

                    case other:
                        if (Event.reg.equals(event)) {
                            startActivity(ContactsActivity.class);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                final NotifyBean bean = adapter.getItem(position);
                // The confirm label is the only entry in the array of other buttons, so position 0
                // in the click handler means confirm.
                new AlertView("确定要删除这条消息吗？", null, getString(R.string.cancel), new String[]{
                        getString(R.string.confirm)
                }, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // The delete request carries a fresh bean holding only the
                            // notification id.
                            NotifyBean deleteBean = new NotifyBean();
                            deleteBean.setNotifyid(bean.getNotifyid());
                            RxRequest(ApiStores().notify(SysInterfaceRequest.Notify.notify(mContext, app().getUUID(), NotifyAction.del.name(), new NotifyBean[]{deleteBean})),
                                    new ApiCallback<NotifyBean[]>() {
                                        @Override
                                        public void onRxStart() {
                                            showLoadingDialog();
                                        }

                                        @Override
                                        public void onRxSuccess(ResponseEntity<NotifyBean[]> result) {
                                            showToastLong(result.msg);
                                            // The entry is removed from the adapter only after the
                                            // server reports success.
                                            adapter.removeMessage(bean.getNotifyid());
                                        }

                                        @Override
                                        public void onRxFailure(int code, String msg) {
                                            showToastLong(msg);
                                        }

                                        @Override
                                        public void onRxCompleted() {
                                            dismissLoadingDialog();
                                        }
                                    });
                        }
                    }
                }).show();
                return true;
            }
        });
    }

    private void initData() {
        onRefresh();
    }

    /**
     * The same request serves both modes. The action name, page index and session id are read from
     * current state, so calling it after changing mNotifyAction or the page index loads that mode
     * and page.
     */
    private void loadData() {
        RxRequest(ApiStores().notify(SysInterfaceRequest.Notify.notify(mContext, app().getUUID(), mNotifyAction.name(), adapter.getPageIndex(), adapter.getSessionId())),
                new ApiCallback<NotifyBean[]>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<NotifyBean[]> result) {
                        if (NotifyAction.unread.equals(mNotifyAction)) {
                            // In unread mode the server's page count is replaced with
                            // Integer.MAX_VALUE before the result reaches the adapter.
                            result.totalPage = Integer.MAX_VALUE;
                            if (!CommonUtil.isEmpty(result.data)) {
                                // Copies only the ids of the unread results into new beans and
                                // sends them with the view action. That request's success and
                                // failure are both ignored and do not change the list, and its
                                // result parameter hides the outer one.
                                NotifyBean[] viewBeans = new NotifyBean[result.data.length];
                                for (int i = 0; i < result.data.length; i++) {
                                    viewBeans[i] = new NotifyBean();
                                    viewBeans[i].setNotifyid(result.data[i].getNotifyid());
                                }
                                RxRequest(ApiStores().notify(SysInterfaceRequest.Notify.notify(mContext, app().getUUID(), NotifyAction.view.name(), viewBeans)),
                                        new ApiCallback<NotifyBean[]>() {
                                            @Override
                                            public void onRxSuccess(ResponseEntity<NotifyBean[]> result) {
                                                // do nothing
                                            }

                                            @Override
                                            public void onRxFailure(int code, String msg) {

                                            }
                                        });
                            }
                        }
                        adapter.onRxSuccess(result, result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        adapter.onRxFailure(rvMessage);
                        // A failed unread load falls back to list mode through the same path as
                        // tapping the footer; only list-mode failures show the message.
                        if (NotifyAction.unread.equals(mNotifyAction)) {
                            onSeeEarlierMessageClick();
                        } else {
                            showToastLong(msg);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh resets the adapter's page index before loading, while onMore advances it before
        // loading.
        adapter.resetPageIndex();
        loadData();
    }

    @Override
    public void onMore() {
        adapter.risePageIndex();
        loadData();
    }
}
