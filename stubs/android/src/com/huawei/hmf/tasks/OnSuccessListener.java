/*
 * Stand-in for com.huawei.hmf.tasks.OnSuccessListener (HMS HMF tasks), which no registry here
 * serves: told a Task's result when it succeeds.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
