package com.ixmenia.thank.rxjava;

import com.ixmenia.thank.entity.ResponseEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * flatMap step from a server response to the next request. Only a success response reaches
 * onRxCall; any other status ends the chain with an ApiCallback.ApiException.
 */
public abstract class ApiFunc1<T, R> implements Func1<ResponseEntity<T>, Observable<R>> {

    public abstract Observable<R> onRxCall(ResponseEntity<T> result);

    @Override
    public Observable<R> call(ResponseEntity<T> result) {
        if (ApiCallback.isSuccess(result)) {
            return onRxCall(result);
        }
        return Observable.error(new ApiCallback.ApiException(result.status, result.msg));
    }
}
