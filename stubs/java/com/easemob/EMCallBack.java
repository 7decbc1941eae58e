// Stand-in for the Easemob IM SDK (com.easemob): callback of an asynchronous IM call. The stand-in
// calls it synchronously, on the calling thread.
package com.easemob;

public interface EMCallBack
{
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
