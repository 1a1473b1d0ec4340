package com.ixmenia.thank.rxjava;

import com.ixmenia.thank.entity.ResponseEntity;

import rx.Subscriber;

/**
 * Subscriber of a server response. A response whose status is STATUS_SUCCESS goes to
 * onRxSuccess; any other status, and any error on the way (network, parsing), goes to
 * onRxFailure. onRxCompleted runs last in both cases. onRxStart is called by the one who starts
 * the request (BaseActivity.RxRequest), not by the subscription.
 */
public abstract class ApiCallback<T> extends Subscriber<ResponseEntity<T>> {

    /** ResponseEntity.status of a request the server carried out. */
    public static final int STATUS_SUCCESS = 1;
    /** onRxFailure code of a request that got no answer from the server. */
    public static final int CODE_NETWORK_ERROR = -1;

    public static boolean isSuccess(ResponseEntity<?> result) {
        return result.status == STATUS_SUCCESS;
    }

    public void onRxStart() {
    }

    public abstract void onRxSuccess(ResponseEntity<T> result);

    public abstract void onRxFailure(int code, String msg);

    public void onRxCompleted() {
    }

    @Override
    public void onNext(ResponseEntity<T> result) {
        if (isSuccess(result)) {
            onRxSuccess(result);
        } else {
            onRxFailure(result.status, result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onRxFailure(((ApiException) e).code, e.getMessage());
        } else {
            e.printStackTrace();
            onRxFailure(CODE_NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        onRxCompleted();
    }

    @Override
    public void onCompleted() {
        onRxCompleted();
    }

    /**
     * A response with a non-success status met inside a chain (ApiFunc1); it ends the chain and
     * reaches onRxFailure with the server's status and message.
     */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
