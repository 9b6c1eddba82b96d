/*
 * Dagger module that supplies the ILoginPresenter for LoginActivity, constructing a LoginPresenter
 * around the activity given when the module is created.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.login.ILoginPresenter;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.module.login.LoginPresenter;

import dagger.Provides;

@dagger.Module
public class LoginModule {
        private final LoginActivity mActivity;

        public LoginModule(LoginActivity mActivity) {

                this.mActivity = mActivity;
        }

        @PerActivity
        @Provides
        public ILoginPresenter providePresenter(){
                return  new LoginPresenter(mActivity);
        }
}
