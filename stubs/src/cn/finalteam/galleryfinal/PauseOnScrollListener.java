package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: set on
 * the picker's grid; pauses the image loads of the picker screen (getActivity) while the grid is
 * dragged (pauseOnScroll) or flung (pauseOnFling) and resumes them otherwise.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;
    private Activity mActivity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    public Activity getActivity() {
        return mActivity;
    }

    void setActivity(Activity activity) {
        mActivity = activity;
    }

    public abstract void resume();

    public abstract void pause();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean pause = scrollState == SCROLL_STATE_TOUCH_SCROLL ? mPauseOnScroll
                : scrollState == SCROLL_STATE_FLING && mPauseOnFling;
        if (pause) pause();
        else resume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the scroll state matters.
    }
}
