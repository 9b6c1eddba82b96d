/*
 * Declares a PerActivity-scoped Dagger component that injects SchoolNoticeActivity; its bindings
 * come from SchoolNoticeModule and the ApplicationComponent dependency.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.SchoolNoticeModule;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {SchoolNoticeModule.class}
)
public interface NoticeComponent {
    void inject(SchoolNoticeActivity activity);
}
