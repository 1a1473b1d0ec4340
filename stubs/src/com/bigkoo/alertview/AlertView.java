package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the AlertView library (com.bigkoo:alertview), not served by any registry: a Dialog
 * built in code. Alert style is a centred box with title, message, extra views and a row of
 * buttons (a column when there are more than two); ActionSheet style is a column of buttons at the
 * bottom of the screen with cancel last. A button press closes the dialog and then tells the
 * listener: cancel as CANCELPOSITION, the destructive buttons and then the others as 0..n-1.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog mDialog;
    private final LinearLayout mExtViews;
    private final OnItemClickListener mListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) root.addView(text(context, title, 18, Color.BLACK));
        if (msg != null) root.addView(text(context, msg, 15, Color.DKGRAY));
        mExtViews = new LinearLayout(context);
        mExtViews.setOrientation(LinearLayout.VERTICAL);
        root.addView(mExtViews);

        int count = (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length);
        LinearLayout buttons = new LinearLayout(context);
        boolean row = style == Style.Alert && count + (cancel == null ? 0 : 1) <= 2;
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && style == Style.Alert) addButton(buttons, cancel, CANCELPOSITION, Color.GRAY, row);
        int position = 0;
        if (destructive != null) for (String s : destructive) addButton(buttons, s, position++, Color.RED, row);
        if (others != null) for (String s : others) addButton(buttons, s, position++, 0xFF007AFF, row);
        if (cancel != null && style == Style.ActionSheet) addButton(buttons, cancel, CANCELPOSITION, Color.GRAY, row);
        root.addView(buttons);
        mDialog.setContentView(root);
        if (style == Style.ActionSheet && mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setText(s);
        return tv;
    }

    private void addButton(LinearLayout parent, String s, final int position, int color, boolean row) {
        TextView button = text(parent.getContext(), s, 17, color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onItemClick(AlertView.this, position);
            }
        });
        parent.addView(button, row ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AlertView addExtView(View extView) {
        mExtViews.addView(extView);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * This closes the dialog at once, with no exit animation; in the library, dismiss plays an
     * exit animation first, and only dismissImmediately removes the view at once.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    public void dismissImmediately() {
        mDialog.dismiss();
    }
}
