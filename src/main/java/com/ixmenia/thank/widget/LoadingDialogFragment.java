/*
 * Shows a dialog with no title and a view built in code: a spinner and a tip TextView side by
 * side, with 16dp padding. The tip text is kept in mTips so it outlives the view. tvTips points at
 * a live view only between onCreateView and onDestroyView. Because setTips writes to both, a tip
 * set before the view exists is applied when onCreateView runs, and a tip set while the dialog
 * shows updates it at once.
 */
package com.ixmenia.thank.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Untitled dialog with a spinner and a tip line. setTips may be called before show or while shown.
 */
public class LoadingDialogFragment extends DialogFragment {
    private String mTips;
    private TextView tvTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the dialog is built, for the no-title style to apply.
        // Theme 0 leaves the theme choice to DialogFragment's default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Converts 16dp to pixels, for example 32 px at density 2.0, and truncates to an int.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout contentView = new LinearLayout(getActivity());
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.addView(new ProgressBar(getActivity()));
        tvTips = new TextView(getActivity());
        tvTips.setPadding(padding, 0, 0, 0);
        // mTips may be null if setTips was never called; the TextView then starts with no text.
        tvTips.setText(mTips);
        contentView.addView(tvTips);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the stale view, so a setTips call after this only stores the text for the next
        // onCreateView.
        tvTips = null;
    }

    public void setTips(String tips) {
        mTips = tips;
        if (tvTips != null) {
            tvTips.setText(tips);
        }
    }
}
