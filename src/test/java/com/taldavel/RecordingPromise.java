/*
 * Test Promise that keeps the last resolved value in value and the last rejection code in code, so
 * a test can read a native method's answer right after calling it.
 */
package com.taldavel;

import com.facebook.react.bridge.Promise;

/** Keeps what a native method answers. */
class RecordingPromise implements Promise {
  Object value;
  String code;

  @Override
  public void resolve(Object value) {
    this.value = value;
  }

  @Override
  public void reject(String code, String message) {
    // The message is dropped; the tests compare codes only.
    this.code = code;
  }

  @Override
  public void reject(Throwable throwable) {
    // The throwable's toString(), its class name and message, takes the place of a code.
    this.code = throwable.toString();
  }
}
