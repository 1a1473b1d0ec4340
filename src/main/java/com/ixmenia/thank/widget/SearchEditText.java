/*
 * Sets its own editor-action listener and text watcher in the constructor and forwards them to two
 * optional listeners, which may be set or replaced at any time. Every action id reaches the search
 * listener, not only IME_ACTION_SEARCH. Calling setOnEditorActionListener from outside replaces
 * the built-in listener and stops search clicks. The text watcher passes on the live Editable,
 * which keeps changing as the user types.
 */
package com.ixmenia.thank.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * EditText that reports the keyboard's action key (search, send, done...) or Enter as a search
 * click, and every text change to a text-change listener.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public interface OnSearchTextChangeListener {
        void onSearchTextChange(Editable s);
    }

    private OnSearchClickListener onSearchClickListener;
    private OnSearchTextChangeListener onSearchTextChangeListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no search listener, returning false leaves the action to the editor's
                // default handling, such as the IME's own behaviour.
                if (onSearchClickListener == null) return false;
                // Enter on a hardware keyboard comes as IME_NULL twice (down, up): only the down counts.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    onSearchClickListener.onSearchClick(SearchEditText.this);
                }
                // True is returned for the ignored key-up as well, so the default handling never
                // runs for either half of the press.
                return true;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read on each change, so setting or clearing it later takes
                // effect from the next edit.
                if (onSearchTextChangeListener != null) onSearchTextChangeListener.onSearchTextChange(s);
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }
}
