/*
 * Marker presenter type for the home fragment; adds nothing to IBasePresenter.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IMainFragmentPresenter extends IBasePresenter {
}
