/*
 * Callback for loading a T, which reports the start, success with the result, or one of three
 * failure kinds.
 */
package com.google.tagmanager;

interface LoadCallback<T> {
  public enum Failure { NOT_AVAILABLE, IO_ERROR, SERVER_ERROR }

  void onFailure(Failure failure);

  void onStart();

  void onSuccess(T t);
}
