/*
 * Shows one zoomable photo full screen. The URI and an optional thumbnail URI come from intent
 * extras. When the thumbnail is present and differs, it is loaded first; the full image then loads
 * into the same view and replaces it. The attacher is refreshed once the full image arrives, and
 * the loading dialog is closed whether that load succeeds or fails.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.PicassoEx;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.pv_photo)
    PhotoView pvPhoto;

    PhotoViewAttacher attacher;

    String mURI, mThumbURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        attacher = new PhotoViewAttacher(pvPhoto);
        mURI = getIntent().getStringExtra("EXTRA_STRING_URI");
        mThumbURI = getIntent().getStringExtra("EXTRA_STRING_URI_THUMB");

        // This is skipped when the thumbnail is empty or equals the full URI, so the same image is
        // never requested twice.
        if(!TextUtils.isEmpty(mThumbURI) && !mThumbURI.equals(mURI)) {
            PicassoEx.load(mContext, mThumbURI).into(pvPhoto);
        }

        showLoadingDialog();
        PicassoEx.load(mContext, mURI).into(pvPhoto, new com.squareup.picasso.Callback() {

            @Override
            public void onSuccess() {
                // The attacher re-reads the newly set image so that zooming works on the full
                // picture.
                attacher.update();
                dismissLoadingDialog();
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
            }
        });

    }
}
