/*
 * Single hook for dropping held references; SubscribeHelper.release invokes it.
 */
package com.gp.subscribe.callback;

/**
 * 需要释放的资源
 */

public interface Releasable {

    void release();

}
