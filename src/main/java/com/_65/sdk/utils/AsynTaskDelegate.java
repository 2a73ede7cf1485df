/*
 * Single callback that ReqTask invokes from onPostExecute with the reply.
 */
package com._65.sdk.utils;

/**
 * Gets a ReqTask's reply on the main thread, or null when the request failed.
 */
public interface AsynTaskDelegate {

    void execute(String result);
}
