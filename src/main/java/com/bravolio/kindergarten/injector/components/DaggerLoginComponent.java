/*
 * Builds the login injector in three steps: Builder collects a LoginModule and an
 * ApplicationComponent, build checks that both are present, and initialize wires the module's
 * presenter factory through a DoubleCheck cache into the LoginActivity members injector. inject
 * then passes the activity to that members injector, so the presenter it receives comes from the
 * shared provider.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.LoginModule;
import com.bravolio.kindergarten.injector.modules.LoginModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.login.ILoginPresenter;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.module.login.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the same cached ILoginPresenter to every activity that this instance injects.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ILoginPresenter> providePresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck calls the module factory on the first get() and returns that stored presenter on
    // every later get(); without it, each inject would call providePresenter again.
    this.providePresenterProvider = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(builder.loginModule));

    // Must run after the assignment above, because the injector captures providePresenterProvider
    // when it is created and would otherwise receive null.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type when a setter was never called; the
     * setters reject null through checkNotNull, so a field that was set is never null.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }

      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
