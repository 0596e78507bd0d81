/*
 * Stand-in for com.huawei.hmf.tasks.OnFailureListener (HMS HMF tasks), which no registry here
 * serves: told a Task's exception when it fails.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
