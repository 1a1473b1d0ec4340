/*
 * Provides a full-screen, focusable popup menu whose rows are inflated at runtime into a
 * container, each with an optional icon and its own click listener. Tapping the backdrop or
 * pressing Back closes it. selectChildView keeps exactly one row selected when it is passed one of
 * the rows. dismiss only acts while the popup is showing and the owning activity is not finishing.
 */
package com.ixmenia.thank.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmenia.thank.R;

public class ReleasePopupWindow extends PopupWindow {
    private Activity mContext;
    private LinearLayout ll_container;

    public ReleasePopupWindow(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_menu_release, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The content view must be focusable in touch mode to receive the key events that the Back
        // listener below depends on.
        getContentView().setFocusableInTouchMode(true);
        mContext = context;
        ll_container = (LinearLayout) getContentView().findViewById(R.id.ll_container);
        // Clicks on the content view itself act as a backdrop tap. Rows consume their own clicks
        // through their own listeners.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void addMenuItem(int menuresid, String menuname, View.OnClickListener onClickListener, boolean selected) {
        // Inflating with the container as parent but not attached gives the row the container's
        // layout params; addView at the end attaches it.
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_menu_release, ll_container, false);
        ImageView ivMenu = (ImageView) menuView.findViewById(R.id.iv_menu_item);
        TextView tvMenu = (TextView) menuView.findViewById(R.id.tv_menu_item);
        // A resource id of zero or below hides the icon instead of showing an empty image.
        if (menuresid > 0) {
            ivMenu.setVisibility(View.VISIBLE);
            ivMenu.setImageResource(menuresid);
        } else {
            ivMenu.setVisibility(View.GONE);
        }
        tvMenu.setText(menuname);
        menuView.setOnClickListener(onClickListener);
        // Only true is applied here, so an unselected row keeps its default state.
        if (selected) {
            menuView.setSelected(selected);
        }
        ll_container.addView(menuView);
    }

    public void addMenuItem(int menuresid, String menuname, View.OnClickListener onClickListener) {
        addMenuItem(menuresid, menuname, onClickListener, false);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // The guard makes repeated dismiss calls, such as Back followed by a backdrop tap, a
        // no-op.
        if (isShowing() && !mContext.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * Rows are matched by identity, so passing a view that is not a row deselects every row.
     */
    public void selectChildView(View childView) {
        for (int i = 0; i < ll_container.getChildCount(); i++) {
            if (childView == ll_container.getChildAt(i)) {
                ll_container.getChildAt(i).setSelected(true);
            } else {
                ll_container.getChildAt(i).setSelected(false);
            }
        }
    }
}
