/*
 * Shows the publish-comment layout. onCreate only sets the content view, with no view binding and
 * no requests.
 */
package com.ixmenia.thank;

import android.os.Bundle;

import com.ixmenia.thank.base.BaseActivity;

public class PublishCommentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_comment);
	}
}
