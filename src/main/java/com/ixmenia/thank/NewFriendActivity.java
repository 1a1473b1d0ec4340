/*
 * Lists new-friend relations and lets the user act on them. onCreate first wires two adapter
 * callbacks, then requests the list and hands the returned users to the adapter. An action click
 * sends the chosen FriendAction for a relation and, on success, updates that relation's state
 * locally. A detail click opens an accept screen for a pending request, or an info screen
 * otherwise. mDetailBean remembers the relation last opened, so onActivityResult can copy the
 * accept screen's returned state back onto it.
 */
package com.ixmenia.thank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.adapter.NewFriendsAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.User2Bean;
import com.ixmenia.thank.common.Callback;
import com.ixmenia.thank.common.PlatformState;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FriendAction;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;

public class NewFriendActivity extends BaseActivity {

	@BindView(R.id.rv_new_friends)
	RecyclerView rvNewFriends;

	NewFriendsAdapter adapter;

	/**
	 * This is the relation from the last detail click. onActivityResult writes the accept screen's
	 * result into it, so it must be set before that screen returns.
	 */
	RelationBean mDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friend);
		setActionBarTitle(R.string.new_friend);
		ButterKnife.bind(this);

		adapter = new NewFriendsAdapter();
		rvNewFriends.setLayoutManager(new LinearLayoutManager(this));
		rvNewFriends.setAdapter(adapter);
		adapter.setOnFriendActionClickCallback(new Callback() {

			@Override
			public Object call(final Object... obj) {

				// The adapter passes the action first and the relation second, and these casts
				// depend on that order.
				final FriendAction action = (FriendAction) obj[0];
				final RelationBean relation = (RelationBean) obj[1];

				RxRequest(ApiStores().platformfriend(UserInterfaceRequest.platformfriend(mContext, app().getUUID(), action.name(), relation)), new ApiCallback<Void>() {
					@Override
					public void onRxStart() {
						showLoadingDialog();
					}

					@Override
					public void onRxSuccess(ResponseEntity<Void> result) {
						dismissLoadingDialog();
						// Only the local bean changes, to the state the action maps to, and then
						// the list is redrawn; nothing is fetched again.
						relation.setPlatformstate(action.state());
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onRxFailure(int code, String msg) {
						dismissLoadingDialog();
						showToastLong(msg);
					}
				});
				return null;
			}
		});

		adapter.setOnFriendDetailClickCallback(new Callback() {

			@Override
			public Object call(Object... obj) {
				mDetailBean = (RelationBean) obj[0];
				// Only relations in the PLATFORM_FRIEND_REQUEST_B state open the accept screen for
				// a result. All others open the info screen, which returns nothing.
				if(PlatformState.PLATFORM_FRIEND_REQUEST_B == mDetailBean.getPlatformstate()) {
					Intent intent = new Intent(mContext, FriendAcceptActivity.class);
					intent.putExtra(RelationBean.class.getName(), mDetailBean);
					startActivityForResult(intent, RequestCodes.FRIEND_BE_REQUEST);
				} else {
					Intent intent = new Intent(mContext, FriendInfoActivity.class);
					intent.putExtra(RelationBean.class.getName(), mDetailBean);
					startActivity(intent);
				}
				return null;
			}
		});

		// The initial fetch runs after both callbacks are set, so rows built from its data already
		// respond to clicks.
		RxRequest(ApiStores().newFriend(UserInterfaceRequest.newfriend(mContext, app().getUUID())), new ApiCallback<User2Bean[]>() {
			@Override
			public void onRxStart() {
				showLoadingDialog();
			}

			@Override
			public void onRxSuccess(ResponseEntity<User2Bean[]> result) {
				dismissLoadingDialog();
				adapter.setData(result.data);
			}

			@Override
			public void onRxFailure(int code, String msg) {
				dismissLoadingDialog();
				showToastLong(msg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.FRIEND_BE_REQUEST && resultCode == Activity.RESULT_OK) {
			// The accept screen returns the relation under its class name. Only its platform state
			// is copied, onto mDetailBean, the object the adapter handed over.
			RelationBean returnBean = data.getParcelableExtra(RelationBean.class.getName());
			mDetailBean.setPlatformstate(returnBean.getPlatformstate());
			adapter.notifyDataSetChanged();
		}
	}
}
