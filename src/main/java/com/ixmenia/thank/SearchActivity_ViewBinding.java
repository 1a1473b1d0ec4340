/*
 * Binds the views of a SearchActivity layout into the activity's fields, attaches five debounced
 * click handlers, and reads two integer limits from resources. unbind() undoes this work. The
 * constructor looks up each required view through the Finder against the given source and casts it
 * wherever the field has a specific type. It also keeps its own reference to each clickable view,
 * so unbind() can still detach those listeners after the target's fields are nulled. unbind()
 * works once; a second call throws, because target is cleared as its final step.
 */
package com.ixmenia.thank;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T may be SearchActivity or any subclass, so the same binding fills the inherited fields of a
 * subclass instance.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; null means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is held here as well as in the target, so unbind() can remove its listener
   * independently of the target's fields.
   */
  private View viewBtnCancel;

  private View viewTvMoreContacts;

  private View viewTvMoreItems;

  private View viewBtnNothingWhoHas;

  /**
   * The two "who has" buttons exist only in these private fields, since the target has no field
   * for them and the listener alone binds them.
   */
  private View viewBtnSomethingWhoHas;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    View view;
    // The view is found once and then cast, because the same instance serves both as the field
    // value and as the click source; the description string only appears in the error if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // The cancel button calls the no-argument onClick(), while the other four handlers pass the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tflSearchFor = finder.findRequiredViewAsType(source, R.id.tfl_search_for, "field 'tflSearchFor'", TagFlowLayout.class);
    target.vSearchKeywords = finder.findRequiredViewAsType(source, R.id.v_search_keywords, "field 'vSearchKeywords'", LinearLayout.class);
    target.vSearchNothing = finder.findRequiredViewAsType(source, R.id.v_search_nothing, "field 'vSearchNothing'", LinearLayout.class);
    target.vSearchRelated = finder.findRequiredViewAsType(source, R.id.v_search_related, "field 'vSearchRelated'", LinearLayout.class);
    target.rvContacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_more_contacts, "field 'tvMoreContacts' and method 'onClick'");
    target.tvMoreContacts = finder.castView(view, R.id.tv_more_contacts, "field 'tvMoreContacts'", TextView.class);
    viewTvMoreContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the activity's onClick(View) tell which of the four views was tapped,
        // since they share one method.
        target.onClick(p0);
      }
    });
    target.rvItems = finder.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_more_items, "field 'tvMoreItems' and method 'onClick'");
    target.tvMoreItems = finder.castView(view, R.id.tv_more_items, "field 'tvMoreItems'", TextView.class);
    viewTvMoreItems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vSearchResult = finder.findRequiredViewAsType(source, R.id.v_search_result, "field 'vSearchResult'", LinearLayout.class);
    target.vSearchResultContacts = finder.findRequiredViewAsType(source, R.id.v_search_result_contacts, "field 'vSearchResultContacts'", LinearLayout.class);
    // The divider is kept as a plain View, so no cast is applied to it.
    target.vSearchResultDivider = finder.findRequiredView(source, R.id.v_search_result_divider, "field 'vSearchResultDivider'");
    target.vSearchResultItems = finder.findRequiredViewAsType(source, R.id.v_search_result_items, "field 'vSearchResultItems'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_nothing_who_has, "method 'onClick'");
    viewBtnNothingWhoHas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_something_who_has, "method 'onClick'");
    viewBtnSomethingWhoHas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // These limits are read from integer resources at bind time, after all views are set, and
    // unbind() leaves them untouched.
    target.MAX_SEARCH_CONTACTS = res.getInteger(R.integer.max_count_of_item_list_search_contacts);
    target.MAX_SEARCH_ITEMS = res.getInteger(R.integer.max_count_of_item_list_search_items);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking for null makes a repeated unbind() fail loudly
    // instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.btnCancel = null;
    target.tflSearchFor = null;
    target.vSearchKeywords = null;
    target.vSearchNothing = null;
    target.vSearchRelated = null;
    target.rvContacts = null;
    target.tvMoreContacts = null;
    target.rvItems = null;
    target.tvMoreItems = null;
    target.vSearchResult = null;
    target.vSearchResultContacts = null;
    target.vSearchResultDivider = null;
    target.vSearchResultItems = null;

    // Clearing each listener drops the anonymous handler's captured reference to target, so the
    // clicked views no longer keep the activity reachable.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvMoreContacts.setOnClickListener(null);
    viewTvMoreContacts = null;
    viewTvMoreItems.setOnClickListener(null);
    viewTvMoreItems = null;
    viewBtnNothingWhoHas.setOnClickListener(null);
    viewBtnNothingWhoHas = null;
    viewBtnSomethingWhoHas.setOnClickListener(null);
    viewBtnSomethingWhoHas = null;

    // Cleared last so the state check above rejects any later call.
    this.target = null;
  }
}
