/*
 * Dagger module that builds a BindingIdCardPresenter from a BindingIdCardActivity and a student id
 * supplied when the module is created.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardPresenter;

import dagger.Provides;

@dagger.Module
public class BindingIdCardModule {

        private final BindingIdCardActivity mActivity;
        private final String studentId;

        public BindingIdCardModule(BindingIdCardActivity mActivity,String studentId) {

                this.mActivity = mActivity;
                this.studentId = studentId;
        }

        @PerActivity
        @Provides
        public BindingIdCardPresenter providePresenter(){
                return  new BindingIdCardPresenter(mActivity,studentId);
        }
}
