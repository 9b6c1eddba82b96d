/*
 * Dagger module that provides MainActivity's presenter, a MainActivityPresenter built around the
 * stored activity.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.MainActivityPresenter;
import com.bravolio.kindergarten.module.base.IRxBusPresenter;

import dagger.Provides;

@dagger.Module
public class MainActivityModule {

        private final MainActivity mActivity;

        public MainActivityModule(MainActivity mActivity) {

                this.mActivity = mActivity;
        }
        @PerActivity
        @Provides
        public IRxBusPresenter providePresenter(){
                return  new MainActivityPresenter(mActivity);


        }
}
