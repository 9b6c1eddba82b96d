/*
 * Callback the presenter invokes once an entry is saved with code 0.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import com.bravolio.kindergarten.module.base.IBaseView;

public interface ISetHweightView extends IBaseView {
    void addSuccess();
}
