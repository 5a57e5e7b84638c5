// Stand-in for OkGo 3.x (com.lzy.okgo.callback): base of the request callbacks. convertResponse runs
// on the okhttp thread; onSuccess / onError run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
