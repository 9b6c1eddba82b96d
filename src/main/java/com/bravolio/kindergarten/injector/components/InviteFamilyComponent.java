/*
 * Declares a PerActivity-scoped Dagger component that injects InviteFamilyActivity from
 * InviteFamilyModule, with ApplicationComponent listed as its required component dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.InviteFamilyModule;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = InviteFamilyModule.class)
public interface InviteFamilyComponent {
    void inject(InviteFamilyActivity activity);
}
