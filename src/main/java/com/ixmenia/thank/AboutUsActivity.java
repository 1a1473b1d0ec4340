/*
 * Shows the app's installed version name in tvVersion, read from the package manager for this
 * app's own package. The field is only usable after ButterKnife.bind, so the text is set after
 * binding.
 */
package com.ixmenia.thank;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.base.BaseActivity;

/**
 * Logo, name and installed version of the app.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_about_us);
        try {
            tvVersion.setText(getString(R.string.about_us_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of this package throws NameNotFoundException, the label shows the
            // unknown string instead.
            tvVersion.setText(R.string.unknown);
        }
    }
}
