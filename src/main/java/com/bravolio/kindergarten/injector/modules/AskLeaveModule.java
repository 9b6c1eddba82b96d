/*
 * Dagger module for AskLeaveActivity that keeps the activity given at construction and builds an
 * AskLeavePresenter around it, exposed as IAskLeavePresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeavePresenter;
import com.bravolio.kindergarten.module.mainfragment.askLeave.IAskLeavePresenter;

import dagger.Provides;

@dagger.Module
public class AskLeaveModule {

        private final AskLeaveActivity mActivity;

        public AskLeaveModule(AskLeaveActivity mActivity) {

                this.mActivity = mActivity;
        }

        @PerActivity
        @Provides
        public IAskLeavePresenter providePresenter(){
                return  new AskLeavePresenter(mActivity);
        }
}
