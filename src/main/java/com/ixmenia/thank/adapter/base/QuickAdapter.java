/*
 * Adds helpers to the single-layout RecyclerView adapter that append to or replace its backing
 * list, and each change ends in notifyDataSetChanged for a full redraw. The class stays abstract,
 * so a subclass completes the item binding.
 */
package com.ixmenia.thank.adapter.base;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class QuickAdapter<T> extends CommonAdapter<T> {

	public QuickAdapter(Context context, int layoutId, List<T> datas) {
		super(context, layoutId, datas);
	}

	/**
	 * Starts with an empty ArrayList, so the add and clear calls below have a mutable list to work
	 * on.
	 */
	public QuickAdapter(Context context, int layoutId) {
		this(context, layoutId, new ArrayList<T>());
	}

	public void addData(List<T> data) {
		if (data != null) {
			getDatas().addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * A null list leaves the contents as they are, while an empty list clears them.
	 */
	public void setData(List<T> data) {
		if (data != null) {
			getDatas().clear();
			getDatas().addAll(data);
			notifyDataSetChanged();
		}
	}

	public void addData(T[] data) {
		if (data != null) {
			getDatas().addAll(Arrays.asList(data));
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike the list and array forms, this has no null check, so a null item is appended as one
	 * more entry.
	 */
	public void addData(T data) {
		getDatas().add(data);
		notifyDataSetChanged();
	}

	public void setData(T[] data) {
		if (data != null) {
			getDatas().clear();
			getDatas().addAll(Arrays.asList(data));
			notifyDataSetChanged();
		}
	}

	/**
	 * Reads straight from the backing list, so a position outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public T getItem(int position) {
		return getDatas().get(position);
	}
}
