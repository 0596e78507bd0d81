/*
 * Stand-in for com.huawei.hmf.tasks.OnCompleteListener (HMS HMF tasks), which no registry here
 * serves: told when a Task completes, either way.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
