/*
 * Dagger module that supplies the presenter for AddAccountNumActivity. It keeps the activity given
 * at construction and wraps it in a new AddAccountModulePresenter on each provider call.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountModulePresenter;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountNumActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.IAddStudentRelative;

import dagger.Provides;

@dagger.Module
public class AddAccountModule {

        private final AddAccountNumActivity mActivity;
        public AddAccountModule(AddAccountNumActivity mActivity) {

                this.mActivity = mActivity;
        }

        @PerActivity
        @Provides
        public IAddStudentRelative AddAccountModulePresenter(){
                return  new AddAccountModulePresenter(mActivity);
        }
}
