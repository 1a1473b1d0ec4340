package com.ixmenia.thank.rxjava;

import com.ixmenia.thank.entity.ResponseEntity;

import rx.functions.Action1;

/**
 * Action on a server response inside a chain (doOnNext): onRxSuccess for a success status,
 * onRxFailure otherwise. The response still goes on down the chain.
 */
public abstract class ApiAction1<T> implements Action1<ResponseEntity<T>> {

    public abstract void onRxSuccess(ResponseEntity<T> result);

    public abstract void onRxFailure(int code, String msg);

    @Override
    public void call(ResponseEntity<T> result) {
        if (ApiCallback.isSuccess(result)) {
            onRxSuccess(result);
        } else {
            onRxFailure(result.status, result.msg);
        }
    }
}
