// Stand-in for cn.finalteam:galleryfinal (photo picker), which no registry serves: only what the app calls, written from its callers. The camera is a device: it hands back a plain image file.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: the
 * picker screen, built in code. In camera mode it stands in for the camera (a device, not rebuilt):
 * it writes a plain placeholder JPEG into the take-photo folder and hands that file back. In the
 * gallery modes it lists the images of the device (MediaStore, newest first) in a grid: a single
 * pick returns the tapped image, a multiple pick toggles up to FunctionConfig.getMaxSize() images
 * and returns them with the confirm button. Leaving with back returns nothing.
 */
public class PhotoSelectActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    static final int MODE_CAMERA = 0;
    static final int MODE_SINGLE = 1;
    static final int MODE_MULTI = 2;

    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mSelected = new ArrayList<>();
    private CoreConfig mCore;
    private FunctionConfig mFunction;
    private Button mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCore = GalleryFinal.getCoreConfig();
        mFunction = GalleryFinal.getFunctionConfig();
        if (mCore.isNoAnimcation()) overridePendingTransition(0, 0);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        if (mode == MODE_CAMERA) {
            takePhoto();
            return;
        }
        ThemeConfig theme = mCore.getThemeConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.getTitleBarBgColor());
        TextView title = barText("选择图片", theme);
        if (theme.getIconBack() != 0) title.setCompoundDrawablesWithIntrinsicBounds(theme.getIconBack(), 0, 0, 0);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mFunction.isCamera()) {
            TextView camera = barText("拍照", theme);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            bar.addView(camera);
        }
        root.addView(bar);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(PhotoSelectActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setPadding(4, 4, 4, 4);
                // Selection shows only as this padded background colour; the library's picker
                // instead tints a check mark on each cell with these two theme colours.
                iv.setBackgroundColor(mSelected.contains(mPaths.get(position)) ? theme.getCheckSelectedColor() : theme.getCheckNornalColor());
                mCore.getImageLoader().displayImage(PhotoSelectActivity.this, mPaths.get(position), iv,
                        new ColorDrawable(Color.LTGRAY), cell, cell);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        if (mCore.getPauseOnScrollListener() != null) {
            mCore.getPauseOnScrollListener().setActivity(this);
            grid.setOnScrollListener(mCore.getPauseOnScrollListener());
        }
        final boolean multi = mode == MODE_MULTI;
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                if (!multi) {
                    mSelected.add(path);
                    deliver();
                } else {
                    // A tap on a picked image puts it back; another image is picked while there is room.
                    if (!mSelected.remove(path) && mSelected.size() < mFunction.getMaxSize()) mSelected.add(path);
                    adapter.notifyDataSetChanged();
                    updateConfirm();
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (multi) {
            mConfirm = new Button(this);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(theme.getFabPressedColor()));
            bg.addState(new int[0], new ColorDrawable(theme.getFabNornalColor()));
            mConfirm.setBackground(bg);
            mConfirm.setTextColor(Color.WHITE);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSelected.isEmpty()) deliver();
                }
            });
            root.addView(mConfirm);
            updateConfirm();
        }
        setContentView(root);
        // All device images are listed in one grid, newest first, with no choice of folder; the
        // library's picker lets the user switch between photo folders.
        loadImages();
        adapter.notifyDataSetChanged();
    }

    private TextView barText(String text, ThemeConfig theme) {
        TextView tv = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(18);
        tv.setTextColor(theme.getTitleBarTextColor());
        tv.setText(text);
        return tv;
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mSelected.size() + "/" + mFunction.getMaxSize() + ")");
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) mPaths.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    /** The camera is not rebuilt: a placeholder photo is written and returned as the taken one. */
    private void takePhoto() {
        File folder = mCore.getTakePhotoFolder() != null ? mCore.getTakePhotoFolder() : getExternalCacheDir();
        File photo = new File(folder, "IMG" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(photo);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            GalleryFinal.fail(e.getMessage());
            finish();
            return;
        }
        mSelected.clear();
        mSelected.add(photo.getAbsolutePath());
        deliver();
    }

    private void deliver() {
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : mSelected) photos.add(new PhotoInfo(path));
        GalleryFinal.deliver(photos);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (mCore.isNoAnimcation()) overridePendingTransition(0, 0);
    }
}
