/*
 * Stand-in for com.vansuita.pickimage.listeners.IPickResult (PickImage), which no registry here
 * serves: receives the picked image.
 */
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult result);
}
