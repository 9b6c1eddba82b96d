/*
 * Declares the PerActivity-scoped Dagger component that injects DynamicActivity, taking bindings
 * from DynamicModule and from the ApplicationComponent it depends on.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.DynamicModule;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {DynamicModule.class}
)
public interface DynamicComponent {
    void inject(DynamicActivity dynamicActivity);
}
