/*
 * Declares an Activity-scoped component, built on ApplicationComponent and BindingIdCardModule,
 * that fills the injected members of BindingIdCardActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.BindingIdCardModule;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardActivity;

import dagger.Component;

/**
 * 绑定身份证component
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {BindingIdCardModule.class})
public interface BindingIdCardComponent {
    // The activity's injected fields stay unset until this is called with it.
    void inject(BindingIdCardActivity bindingIdCardActivity);
}
