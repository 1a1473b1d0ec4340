/*
 * Pages through an item's photos, one full-size, center-cropped ImageView per page. Each page view
 * is itself the key object handed back to the pager, which isViewFromObject and destroyItem depend
 * on.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.utils.PicassoEx;

public class ItemPhotoPagerAdapter extends PagerAdapter {
    FileBean[] photos;
    View.OnClickListener onItemClickListener;

    public ItemPhotoPagerAdapter(FileBean[] photos, View.OnClickListener onItemClickListener) {
        this.photos = photos;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Requires photos to be non-null; an empty array gives no pages.
        return photos.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(params);

        container.addView(photoView);
        FileBean fileBean = photos[position];
        // The thumbnail is requested only when it is present and differs from the full URL. The
        // full image is always requested next, into the same view.
        if (!TextUtils.isEmpty(fileBean.getThumburl())
                && !fileBean.getThumburl().equals(fileBean.getUrl())) {
            PicassoEx.load(context, fileBean.getThumburl()).placeholder(R.drawable.bg_loading).into(photoView);
        }
        PicassoEx.load(context, fileBean.getUrl()).placeholder(R.drawable.bg_loading).into(photoView);

        // The single click listener reads the page position from this tag.
        photoView.setTag(R.id.tag_position, position);
        photoView.setOnClickListener(onItemClickListener);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes the addView
        // there.
        container.removeView((View) object);
    }
}
