/*
 * ServiceFactory calls exactly one of these per request, with a non-null failure message.
 */
package com.talvavia.sdk.witgame.api;

/** Result of a server call, delivered on the main thread. */
public interface ApiCallback<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
