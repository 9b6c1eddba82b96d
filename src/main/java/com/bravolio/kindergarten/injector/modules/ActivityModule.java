/*
 * Holds the activity passed to its constructor and supplies it as the Activity binding.
 */
package com.bravolio.kindergarten.injector.modules;

import android.app.Activity;

import com.bravolio.kindergarten.injector.PerActivity;

import dagger.Provides;

/**
 * Hands the activity it is built with to ActivityComponent.
 */
@dagger.Module
public class ActivityModule {

        private final Activity mActivity;

        public ActivityModule(Activity activity) {

                this.mActivity = activity;
        }

        @PerActivity
        @Provides
        Activity provideActivity(){
                return mActivity;
        }
}
