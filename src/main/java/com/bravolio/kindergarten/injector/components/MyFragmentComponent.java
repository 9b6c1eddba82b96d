/*
 * Declares a PerFragment-scoped Dagger component that injects MyFragment, resolving its members
 * from MyFragmentModule and the ApplicationComponent it depends on.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.MyFragmentModule;
import com.bravolio.kindergarten.module.fragment.MyFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {MyFragmentModule.class}
)
public interface MyFragmentComponent {

    void inject(MyFragment myFragment);
}
