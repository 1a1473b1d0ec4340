package com.ixmenia.thank.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.utils.PicassoEx;

/**
 * Full-screen pages over a fixed photo array. Each page is a zoomable PhotoView filling the pager,
 * showing the thumbnail first and then the full image, as PhotoViewActivity does for one photo.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {
    FileBean[] photos;

    public PhotoViewPagerAdapter(FileBean[] photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        PhotoView photoView = new PhotoView(context);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);

        FileBean fileBean = photos[position];
        if (!TextUtils.isEmpty(fileBean.getThumburl())
                && !fileBean.getThumburl().equals(fileBean.getUrl())) {
            PicassoEx.load(context, fileBean.getThumburl()).placeholder(R.drawable.bg_loading).into(photoView);
        }
        // Zoom bounds are refitted once the full image is in.
        PicassoEx.load(context, fileBean.getUrl()).into(photoView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                attacher.update();
            }

            @Override
            public void onError() {
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
