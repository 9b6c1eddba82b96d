/*
 * Adds two record requests to the base presenter, one keyed by a single date and one by a current
 * date.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IDynamicPresenter extends IBasePresenter {

    void getDynamicRecoder(String date);

    void getDynamic(String current_date);
}
