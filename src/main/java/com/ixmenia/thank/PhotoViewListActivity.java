/*
 * Pages full screen through an array of FileBean images passed in the intent, starting at a given
 * index. A position counter such as 3/10 is set once in onCreate and again on every page
 * selection.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.ixmenia.thank.adapter.PhotoViewPagerAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.CommonUtil;

public class PhotoViewListActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;

    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;

    FileBean[] images;
    int currentIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_list);
        ButterKnife.bind(this);

        // When the extra is absent, the index defaults to 0.
        currentIndex = getIntent().getIntExtra("EXTRA_INTEGER_CURRENT_INDEX", currentIndex);
        Parcelable[] parcelables = getIntent().getParcelableArrayExtra(FileBean[].class.getName());
        // The intent yields a Parcelable[], so it is copied into a FileBean[] of the same length.
        // parcelables must be non-null because its length is read here.
        images = CommonUtil.fill(parcelables, new FileBean[parcelables.length]);
        vpPhoto.setAdapter(new PhotoViewPagerAdapter(images));
        vpPhoto.setCurrentItem(currentIndex);
        updateCurrentPhoto();
    }

    @OnPageChange(R.id.vp_photo)
    void onPageSelected(int position) {
        updateCurrentPhoto();
    }

    private void updateCurrentPhoto() {
        // The counter counts from one: with 10 images, current item 2 shows 3/10.
        tvPhotoCount.setText(String.format("%d/%d", vpPhoto.getCurrentItem() + 1, images.length));
    }
}
