/*
 * Serves as the common base for the app's activities. It keeps the logged-in user across activity
 * recreation, shows one reusable loading dialog, and edits the title and side buttons of an action
 * bar view that it finds by id. It also runs API observables on an I/O thread and delivers their
 * results on the main thread, bound to the activity lifecycle. The back key and the action bar
 * back button both lead to onBaseBackClick. Each resume and pause is reported to the analytics
 * agent, and the user record lives in the ThankApp singleton that app() returns.
 */
package com.ixmenia.thank.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixmenia.thank.R;
import com.ixmenia.thank.UserLoginActivity;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.retrofit.ApiStores;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ToastUtil;
import com.ixmenia.thank.widget.LoadingDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseActivity extends RxAppCompatActivity {
	/**
	 * Refers to this activity so helpers can pass it where a Context or BaseActivity is needed. It
	 * is set in onCreate and is null before then.
	 */
	protected BaseActivity mContext;
	/**
	 * Created lazily by getLoadingDialog and reused for every show and dismiss.
	 */
	private LoadingDialogFragment mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Runs only when the activity is recreated. It puts back the user that onSaveInstanceState
		// stored, which is null if no user was set.
		if (savedInstanceState != null) {
			UserBean userBean = savedInstanceState.getParcelable(UserBean.class.getName());
			app().setUserBean(userBean);
		}
	}

	protected int getStatusBarTintResource() {
		return R.color.bg_action_bar;// 沉浸式状态栏 颜色状态 动态设置
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit and leaves the other window flags as they
		// were.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the UserBean class name, the same key that onCreate reads back.
		outState.putParcelable(UserBean.class.getName(), app().getUserBean());
	}

	public LoadingDialogFragment getLoadingDialog() {
		if (mLoading == null) {
			mLoading = new LoadingDialogFragment();
		}
		return mLoading;
	}

	/**
	 * The tips are set on every call, but show runs only while the dialog is not added, so
	 * repeated calls never stack a second dialog.
	 */
	public void showLoadingDialog(String tips) {
		getLoadingDialog().setTips(tips);
		if (!getLoadingDialog().isAdded()) {
			getLoadingDialog().show(getSupportFragmentManager(),
					LoadingDialogFragment.class.getName());
			// isAdded turns true only when the show is carried out, so it is carried out now.
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	public void showLoadingDialog() {
		showLoadingDialog(getString(R.string.dialog_tips_loading));
	}

	public void showLoadingDialog(int resId) {
		showLoadingDialog(getString(resId));
	}

	/**
	 * Does nothing if no dialog was ever created. dismissAllowingStateLoss lets this run even
	 * after the activity state has been saved.
	 */
	public void dismissLoadingDialog() {
		if (mLoading != null) {
			getLoadingDialog().dismissAllowingStateLoss();
		}
	}

	// Toast
	public void showToastShort(CharSequence text) {
		ToastUtil.shortShow(mContext.getApplicationContext(), text);
	}

	public void showToastLong(CharSequence text) {
		ToastUtil.longShow(mContext.getApplicationContext(), text);
	}

	public void showToastShort(int resId) {
		showToastShort(getString(resId));
	}

	public void showToastLong(int resId) {
		showToastLong(getString(resId));
	}

	// startActivity
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(mContext, cls));
	}

	public void startActivity(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(mContext, cls), requestCode);
	}

	// fragment manager
	public void replaceFragment(int containerViewId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(containerViewId, fragment).commitAllowingStateLoss();
	}

	// setActionBarBackVisible
	public void setActionBarBackVisible(boolean visible) {
		// The back button is hidden with INVISIBLE rather than GONE, so it keeps its space in the
		// layout. Nothing happens if the current layout has no v_action_bar.
		View v_action_bar = findViewById(R.id.v_action_bar);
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

	// setActionBarTitle
	public void setActionBarTitle(CharSequence text) {
		View v_action_bar = findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			((TextView) v_action_bar.findViewById(R.id.tv_action_bar_title))
					.setText(text);
		}
	}

	public void setActionBarTitle(int resId) {
		setActionBarTitle(getString(resId));
	}

	// setActionBarRightVisible
	public void setActionBarRightVisible(boolean visible) {
		View v_action_bar = findViewById(R.id.v_action_bar);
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

	/**
	 * Clears any compound drawables so the right button shows only text, the reverse of
	 * setActionBarRightDrawable.
	 */
	public void setActionBarRightText(CharSequence text) {
		View v_action_bar = findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			TextView tv_action_bar_right = (TextView) v_action_bar
					.findViewById(R.id.tv_action_bar_right);
			tv_action_bar_right.setText(text);
			tv_action_bar_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}
	}

	public void setActionBarRightText(int resId) {
		setActionBarRightText(getString(resId));
	}

	public void setActionBarRightDrawable(Drawable drawable) {
		View v_action_bar = findViewById(R.id.v_action_bar);
		if (v_action_bar != null) {
			TextView tv_action_bar_right = (TextView) v_action_bar
					.findViewById(R.id.tv_action_bar_right);
			// The text is replaced by the null_str resource and the drawable is placed at the
			// right side of the view.
			tv_action_bar_right.setText(getString(R.string.null_str));
			tv_action_bar_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		}
	}

	public void setActionBarRightDrawable(int resId) {
		setActionBarRightDrawable(getResources().getDrawable(resId));
	}

	/**
	 * Does nothing here, so the right button has no effect unless a subclass overrides this
	 * method.
	 */
	public void onActionBarRightClick(View v) {

	}

	// onClick
	public void onBaseBackClick() {
		this.finish();
	}

	public void onActionBarBackClick(View v) {
		onBaseBackClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first press is handled, because held-key repeats have a repeat count above zero
		// and fall through to super. Returning true consumes the event so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBaseBackClick();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	// ApiClient
	public ApiStores ApiStores() {
		return ApiClient.getApiStores();
	}

	// rx
	public <T> Subscription RxRequest(Observable<ResponseEntity<T>> observable,
			ApiCallback<T> callback) {
		// onRxStart runs synchronously on the calling thread before subscribing. The request then
		// runs on the I/O scheduler and results arrive on the main thread. bindToLifecycle ends
		// the subscription at the matching lifecycle event, and the returned Subscription lets the
		// caller cancel sooner.
		callback.onRxStart();
		return observable
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback);
	}

	// app
	public ThankApp app() {
		return ThankApp.getInstance();
	}

	/**
	 * Returns true when a user is set. Otherwise it opens the login screen for a result with
	 * RequestCodes.LOGIN and returns false, and that result arrives in onActivityResult.
	 */
	public boolean checkLogin() {
		boolean login = true;
		if (!app().isLogin()) {
			login = false;
			mContext
					.startActivityForResult(new Intent(mContext, UserLoginActivity.class), RequestCodes.LOGIN);
		}
		return login;
	}

	/**
	 * Hides from (when given and attached) and then adds or shows to, all in one transaction, so
	 * both fragments stay alive instead of being replaced. The to argument must not be null.
	 */
	protected void switchContent(Fragment from, Fragment to, int containerViewId) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (from != null) {
			if (from.isAdded()) {
				transaction = transaction.hide(from);
			}
		}
		if (!to.isAdded()) {
			transaction.add(containerViewId, to).commitAllowingStateLoss();
		} else {
			transaction.show(to).commitAllowingStateLoss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are each reported to the analytics agent, so the two calls must stay
		// paired.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
