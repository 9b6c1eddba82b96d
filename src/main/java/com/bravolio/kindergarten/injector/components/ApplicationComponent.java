/*
 * Declares the app-wide singleton component built from ApplicationModule; it exposes a Context,
 * and the per-activity components list it as their dependency.
 */
package com.bravolio.kindergarten.injector.components;

import android.content.Context;

import com.bravolio.kindergarten.injector.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    Context getContext();
}
