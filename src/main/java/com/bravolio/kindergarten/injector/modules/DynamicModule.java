/*
 * Dagger module that pairs a DynamicActivity with the student id given at construction and exposes
 * a DynamicPresenter built from both as IDynamicPresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicPresenter;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.IDynamicPresenter;

import dagger.Provides;

@dagger.Module
public class DynamicModule {
        private final DynamicActivity mActivity;
        private final String mStudentid;

        public DynamicModule(DynamicActivity mActivity,String studentid) {
                this.mActivity = mActivity;
                mStudentid = studentid;
        }

        @PerActivity
        @Provides
        public IDynamicPresenter providePresenter(){
                return  new DynamicPresenter(mActivity,mStudentid);
        }
}
