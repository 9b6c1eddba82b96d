/*
 * Application-wide Dagger module that exposes a Context as a singleton binding, taken from
 * HomeApplication's static instance.
 */
package com.bravolio.kindergarten.injector.modules;

import android.content.Context;

import com.bravolio.kindergarten.network.HomeApplication;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-level module
 * Using  @Singleton
 */
@dagger.Module
public class ApplicationModule {

        private final HomeApplication mApplication;

        public ApplicationModule(HomeApplication mApplication) {

                this.mApplication = mApplication;
        }

        @Singleton
        @Provides
        Context provideApplicationContext(){
                // Because of @Singleton, the component calls this once and reuses the returned
                // Context afterwards.
                return HomeApplication.getInstance();
        }


}
