/*
 * Implements AskLeaveComponent by connecting a cached IAskLeavePresenter provider to a members
 * injector for AskLeaveActivity. A Builder from builder() collects an AskLeaveModule and an
 * ApplicationComponent; build() checks both and then runs the private constructor. The constructor
 * calls initialize, which first builds the provider from the module and then the injector around
 * it. inject() then passes each activity to that injector, so one component instance serves the
 * same presenter to every activity it injects.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.AskLeaveModule;
import com.bravolio.kindergarten.injector.modules.AskLeaveModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity_MembersInjector;
import com.bravolio.kindergarten.module.mainfragment.askLeave.IAskLeavePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAskLeaveComponent implements AskLeaveComponent {
  /**
   * Cached through DoubleCheck, so the module's provide method runs at most once for the lifetime
   * of this component instance.
   */
  private Provider<IAskLeavePresenter> providePresenterProvider;

  private MembersInjector<AskLeaveActivity> askLeaveActivityMembersInjector;

  private DaggerAskLeaveComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider must be assigned before the injector is created, because the injector is handed
   * the provider field's current value.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // builder.askLeaveModule cannot be null here, since build() throws before construction when it
    // is unset.
    this.providePresenterProvider = DoubleCheck.provider(AskLeaveModule_ProvidePresenterFactory.create(builder.askLeaveModule));

    this.askLeaveActivityMembersInjector = AskLeaveActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(AskLeaveActivity askLeaveActivity) {  
    // Assigns the activity's injected fields from the cached provider; a second component built
    // the same way would supply a different presenter.
    askLeaveActivityMembersInjector.injectMembers(askLeaveActivity);
  }

  public static final class Builder {
    private AskLeaveModule askLeaveModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException with the missing type's canonical name, checking the module
     * before the application component; on success each call returns a new component.
     */
    public AskLeaveComponent build() {
      if (askLeaveModule == null) {
        throw new IllegalStateException(AskLeaveModule.class.getCanonicalName() + " must be set");
      }

      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerAskLeaveComponent(this);
    }

    public Builder askLeaveModule(AskLeaveModule askLeaveModule) {
      // A null module makes Preconditions.checkNotNull throw NullPointerException immediately, so
      // the error points at this call.
      this.askLeaveModule = Preconditions.checkNotNull(askLeaveModule);
      return this;
    }

    /**
     * Required by build(); a null argument throws NullPointerException here.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
