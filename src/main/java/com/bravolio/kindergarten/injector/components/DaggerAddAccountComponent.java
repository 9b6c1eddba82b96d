/*
 * Implements AddAccountComponent by wiring one cached presenter provider into a members injector
 * for AddAccountNumActivity. Callers get a Builder from builder(), pass both an AddAccountModule
 * and an ApplicationComponent, then call build(), which refuses to go on if either is missing. The
 * constructor runs initialize once; it creates the provider from the module and then the injector
 * that reads from it. After that, inject() hands each activity to that injector, so activities
 * injected through one component instance share one IAddStudentRelative.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.AddAccountModule;
import com.bravolio.kindergarten.injector.modules.AddAccountModule_AddAccountModulePresenterFactory;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountNumActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountNumActivity_MembersInjector;
import com.bravolio.kindergarten.module.growfragment.manageaccount.IAddStudentRelative;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddAccountComponent implements AddAccountComponent {
  /**
   * DoubleCheck wraps the module factory, so the module's presenter method runs at most once per
   * component instance and every later request returns that same object.
   */
  private Provider<IAddStudentRelative> AddAccountModulePresenterProvider;

  private MembersInjector<AddAccountNumActivity> AddAccountNumActivityMembersInjector;

  private DaggerAddAccountComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters: the injector is built from the provider field, so the provider has to be
   * assigned first for the injector to receive a non-null provider.
   */
  private void initialize(final Builder builder) {  
    // builder.addAccountModule is non-null here because build() checked it before calling the
    // constructor.
    this.AddAccountModulePresenterProvider = DoubleCheck.provider(AddAccountModule_AddAccountModulePresenterFactory.create(
    		builder.addAccountModule));

    this.AddAccountNumActivityMembersInjector = AddAccountNumActivity_MembersInjector.create(AddAccountModulePresenterProvider);
  }

  @Override
  public void inject(AddAccountNumActivity accountNumActivity) {  
    // Each call sets the activity's injected members from the cached provider; for example, two
    // activities injected by one component get the same presenter, while two separate components
    // give two.
    AddAccountNumActivityMembersInjector.injectMembers(accountNumActivity);
  }

  public static final class Builder {
    private AddAccountModule addAccountModule;

    private ApplicationComponent applicationComponent;
    
    private Builder() {}

    /**
     * The module is checked first and then the application component; the first one missing raises
     * IllegalStateException naming its canonical class name, and no component is created.
     */
    public AddAccountComponent build() {
      if (addAccountModule == null) {
        throw new IllegalStateException(AddAccountModule.class.getCanonicalName() + " must be set");
      }

      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      
      return new DaggerAddAccountComponent(this);
    }

    public Builder addAccountModule(AddAccountModule addAccountModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
      // this call rather than later in build().
      this.addAccountModule = Preconditions.checkNotNull(addAccountModule);
      return this;
    }
    
    /**
     * Must be set to a non-null value before build(), which rejects a Builder without it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
        return this;
      }
  }
}
