/*
 * Lists the current user's own items for one MyIdleSta category by hosting a child ItemsFragment
 * from the layout. onCreate reads the category from the arguments and stores its sta value in the
 * filter bean sent with every request. Once the activity exists, the child is looked up and set up
 * in a fixed order: empty view, then the page loader and item click handler, then initData. Each
 * page the child asks for becomes an itemsmy list request, and the result or failure is handed
 * back to the child. The empty view's button opens the release screen with a publish type chosen
 * by category.
 */
package com.ixmenia.thank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ItemListType;
import com.ixmenia.thank.enums.MyIdleSta;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;

public class MyIdleFragment extends BaseFragment {

    Item2UserBean mItem2UserBean;
    ItemsFragment mItemsFragment;

    /**
     * 我的闲置分类
     */
    MyIdleSta mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a MyIdleSta under its class name; without it mType is null and
        // the next line throws.
        mType = (MyIdleSta) getArguments().getSerializable(MyIdleSta.class.getName());
        mItem2UserBean = new Item2UserBean();
        mItem2UserBean.setS(mType.sta());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_idle, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child is declared in fragment_my_idle, so it is only found here, after onCreateView
        // has inflated that layout.
        mItemsFragment = (ItemsFragment) getChildFragmentManager().findFragmentById(R.id.fragment_items);
        initView();
        initEvent();
        // initData runs last so the loader and click handler are already attached to the child
        // when it starts.
        initData();
    }

    private void initView() {
        // 设置空布局
        mItemsFragment.getRecyclerView().setEmptyView(R.layout.view_my_idle_empty);
        TextView tvTip = (TextView) mItemsFragment.getRecyclerView().getEmptyView().findViewById(R.id.tv_tip);
        TextView btnAction = (TextView) mItemsFragment.getRecyclerView().getEmptyView().findViewById(R.id.btn_action);
        tvTip.setText(mType.getTypeTip(mContext));
        btnAction.setText(mType.getTypeAction(mContext));
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publish and send lead to a WhoWant release and get and apply to a WhoHave
                // release; any other category makes the button do nothing.
                switch (mType) {
                    case publish:
                    case send:
                        startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoWant));
                        break;
                    case get:
                    case apply:
                        startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoHave));
                        break;
                }
            }
        });
    }

    private void initEvent() {
        mItemsFragment.setLoadItemsListener(new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                // Every page uses the same filter bean and itemsmy list type, varying only page
                // and sessionid, so all pages belong to the one category.
                RxRequest(
                        ApiStores().getListItems(
                                ProgramInterfaceRequest.itemList(mContext, app().getUUID(), mItem2UserBean, ItemListType.itemsmy.name(), page, sessionid)),
                        new ApiCallback<ItemDetailBean[]>() {
                            @Override
                            public void onRxStart() {

                            }

                            @Override
                            public void onRxSuccess(ResponseEntity<ItemDetailBean[]> result) {
                                mItemsFragment.onRxSuccess(result, result.data);
                            }

                            @Override
                            public void onRxFailure(int code, String msg) {
                                // On failure the server message is shown and the child is still
                                // told, so it can end its loading state.
                                showToastLong(msg);
                                mItemsFragment.onRxFailure();
                            }
                        }
                );
            }
        });

        mItemsFragment.getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the child's adapter, so the bean opened is the one shown at
                // that row.
                ItemDetailBean bean = mItemsFragment.getAdapter().getItem(position);
                startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean));
            }
        });
    }

    private void initData() {
        mItemsFragment.initData();
    }
}
