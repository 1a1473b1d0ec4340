package com.ixmenia.thank.recycler;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Wires pull-to-refresh and the load-more footer of a paged list to its RecyclerLoadListener.
 */
public class RecyclerHelper {

    private RecyclerHelper() {
    }

    public static void init(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter, final RecyclerLoadListener listener) {
        recyclerView.setRefreshListener(listener);
        // Footer: a small spinner with a hint, shown as the last row while more pages may exist.
        LinearLayout moreView = new LinearLayout(recyclerView.getContext());
        moreView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * recyclerView.getResources().getDisplayMetrics().density);
        moreView.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(recyclerView.getContext(), null, android.R.attr.progressBarStyleSmall);
        moreView.addView(progressBar);
        TextView tvTip = new TextView(recyclerView.getContext());
        tvTip.setText("正在加载...");
        tvTip.setPadding(padding, 0, 0, 0);
        moreView.addView(tvTip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.setMore(moreView, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onMore();
            }
        });
    }
}
