/*
 * Declares the PerActivity-scoped component that DaggerTodayLearnComponent implements; once it is
 * built with a TodayLearnModule and an ApplicationComponent, inject fills a TodayLearnActivity's
 * presenter and adapter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.TodayLearnModule;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {TodayLearnModule.class}
)
public interface TodayLearnComponent {
    void inject(TodayLearnActivity todayLearnActivity);
}
