/*
 * Serves as the fragment counterpart of BaseActivity, with the same loading dialog, action bar,
 * request and login helpers. Here the action bar lookups start from a root view that the caller
 * passes in. Toasts are forwarded to the host, which must be a BaseActivity because onCreate casts
 * to it. Requests are bound to the fragment's own lifecycle.
 */
package com.ixmenia.thank.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.ixmenia.thank.R;
import com.ixmenia.thank.UserLoginActivity;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.retrofit.ApiStores;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.widget.LoadingDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFragment extends RxFragment {
	/**
	 * Holds the host activity, cast in onCreate. It is null before onCreate runs, and the cast
	 * throws ClassCastException if the host is not a BaseActivity.
	 */
	protected BaseActivity mContext;
	private LoadingDialogFragment mLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (BaseActivity) getActivity();
	}

	// showLoadingDialog
	public LoadingDialogFragment getLoadingDialog() {
		if (mLoading == null) {
			mLoading = new LoadingDialogFragment();
		}
		return mLoading;
	}

	public void showLoadingDialog(String tips) {
		getLoadingDialog().setTips(tips);
		if (!getLoadingDialog().isAdded()) {
			// The tag includes this fragment's class name, so dialogs shown by different fragment
			// classes in the same manager get different tags.
			getLoadingDialog().show(getFragmentManager(),
					getClass().getName() + LoadingDialogFragment.class.getName());
			// isAdded turns true only when the show is carried out, so it is carried out now.
			getFragmentManager().executePendingTransactions();
		}
	}

	public void showLoadingDialog() {
		showLoadingDialog(getString(R.string.dialog_tips_loading));
	}

	public void showLoadingDialog(int resId) {
		showLoadingDialog(getString(resId));
	}

	/**
	 * Does nothing if the dialog was never created.
	 */
	public void dismissLoadingDialog() {
		if (mLoading != null) {
			getLoadingDialog().dismiss();
		}
	}

	// Toast
	public void showToastShort(CharSequence text) {
		// Forwarded to the host activity, so this needs onCreate to have run first.
		mContext.showToastShort(text);
	}

	public void showToastLong(CharSequence text) {
		mContext.showToastLong(text);
	}

	public void showToastShort(int resId) {
		mContext.showToastShort(resId);
	}

	public void showToastLong(int resId) {
		mContext.showToastLong(resId);
	}

	// startActivity
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(mContext, cls));
	}

	public void startActivity(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(mContext, cls), requestCode);
	}

	// ActionBar
	public void setActionBarBackVisible(View rootView, boolean visible) {
		View v_action_bar = rootView.findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			if (visible) {
				v_action_bar.findViewById(R.id.tv_action_bar_back).setVisibility(
						View.VISIBLE);
			} else {
				v_action_bar.findViewById(R.id.tv_action_bar_back).setVisibility(
						View.INVISIBLE);
			}
		}
	}

	public void setActionBarTitle(View rootView, CharSequence text) {
		View v_action_bar = rootView.findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			((TextView) v_action_bar.findViewById(R.id.tv_action_bar_title))
					.setText(text);
		}
	}

	public void setActionBarTitle(View rootView, int resId) {
		setActionBarTitle(rootView, getString(resId));
	}

	// ActionBar right
	public void setActionBarRightVisible(View rootView, boolean visible) {
		View v_action_bar = rootView.findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			if (visible) {
				v_action_bar.findViewById(R.id.tv_action_bar_right).setVisibility(
						View.VISIBLE);
			} else {
				v_action_bar.findViewById(R.id.tv_action_bar_right).setVisibility(
						View.INVISIBLE);
			}
		}
	}

	public void setActionBarRightText(View rootView, CharSequence text) {
		View v_action_bar = rootView.findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			TextView tv_action_bar_right = (TextView) v_action_bar
					.findViewById(R.id.tv_action_bar_right);
			tv_action_bar_right.setText(text);
			tv_action_bar_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}
	}

	public void setActionBarRightText(View rootView, int resId) {
		setActionBarRightText(rootView, getString(resId));
	}

	public void setActionBarRightDrawable(View rootView, Drawable drawable) {
		View v_action_bar = rootView.findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			TextView tv_action_bar_right = (TextView) v_action_bar
					.findViewById(R.id.tv_action_bar_right);
			tv_action_bar_right.setText(getString(R.string.null_str));
			tv_action_bar_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		}
	}

	public void setActionBarRightDrawable(View rootView, int resId) {
		setActionBarRightDrawable(rootView, getResources().getDrawable(resId));
	}

	// rx
	protected ApiStores ApiStores() {
		return ApiClient.getApiStores();
	}

	/**
	 * Uses the same threading as BaseActivity.RxRequest, but here bindToLifecycle follows the
	 * fragment, so a request can end while the activity remains.
	 */
	protected <T> Subscription RxRequest(Observable<ResponseEntity<T>> observable,
			ApiCallback<T> callback) {
		callback.onRxStart();
		return observable
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback);
	}

	// app
	protected ThankApp app() {
		return ThankApp.getInstance();
	}

	/**
	 * The login screen is started from the fragment, so the result with RequestCodes.LOGIN is
	 * delivered to this fragment's onActivityResult.
	 */
	protected boolean checkLogin() {
		boolean login = true;
		if (!app().isLogin()) {
			login = false;
			startActivityForResult(new Intent(mContext, UserLoginActivity.class), RequestCodes.LOGIN);
		}
		return login;
	}
}
