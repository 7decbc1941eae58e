/*
 * Callback for API results: onSuccess gets the parsed response object, and onError gets a
 * human-readable message string.
 */
package com.daldanor.tutor.teacher.net.base;

public interface ResponseListener<T>  {
    public void onSuccess(T t);
    public void onError(String errmesg);
}
