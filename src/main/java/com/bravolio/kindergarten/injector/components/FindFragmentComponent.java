/*
 * Declares a PerFragment-scoped Dagger component whose single inject method fills a FindFragment,
 * using FindFragmentModule plus the ApplicationComponent dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.injector.modules.FindFragmentModule;
import com.bravolio.kindergarten.module.fragment.FindFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FindFragmentModule.class}
)
public interface FindFragmentComponent {
    void inject(FindFragment findFragment);
}
