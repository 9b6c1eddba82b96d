/*
 * Declares the PerActivity-scoped Dagger component used to inject LoginActivity, combining
 * LoginModule bindings with those exposed by ApplicationComponent.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.LoginModule;
import com.bravolio.kindergarten.module.login.LoginActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {LoginModule.class}
)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
