/*
 * Implements EditBabyNameComponent by feeding a cached IEditBabyNamePresenter provider into a
 * members injector for EditBabyNameActivity. Callers take a Builder, set an EditBabyNameModule and
 * an ApplicationComponent, and call build(), which fails fast if either is missing. The
 * constructor runs initialize exactly once, creating the provider from the module before the
 * injector that reads from it. Each later inject() call reuses that injector, so all activities
 * injected through one component instance share a single presenter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity_MembersInjector;
import com.bravolio.kindergarten.injector.modules.EditBabyNameModule;
import com.bravolio.kindergarten.injector.modules.EditBabyNameModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IEditBabyNamePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditBabyNameComponent implements EditBabyNameComponent {
    /**
     * DoubleCheck keeps the first presenter produced by the module's factory and returns it on
     * every later request from this component.
     */
    private Provider<IEditBabyNamePresenter> providePresenterProvider;

    private MembersInjector<EditBabyNameActivity> editBabyNameActivityMembersInjector;

    private DaggerEditBabyNameComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order is required: the injector captures the provider field when it is created, so the
     * provider must already be set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // builder.editBabyNameModule is non-null because build() checked it before calling the
        // constructor.
        this.providePresenterProvider =
                DoubleCheck.provider(EditBabyNameModule_ProvidePresenterFactory.create(builder.editBabyNameModule));

        this.editBabyNameActivityMembersInjector =
                EditBabyNameActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(EditBabyNameActivity editBabyNameActivity) {
        // Fills the activity's injected fields from the cached provider; for example, injecting
        // the same activity type twice through one component yields one shared presenter.
        editBabyNameActivityMembersInjector.injectMembers(editBabyNameActivity);
    }

    public static final class Builder {
        private EditBabyNameModule editBabyNameModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException with the canonical name of the first missing part, checking
         * the module first; when both are set it returns a new component on every call.
         */
        public EditBabyNameComponent build() {
            if (editBabyNameModule == null) {
                throw new IllegalStateException(
                        EditBabyNameModule.class.getCanonicalName() + " must be set");
            }

            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerEditBabyNameComponent(this);
        }

        public Builder editBabyNameModule(EditBabyNameModule editBabyNameModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so the failure shows
            // up at this setter.
            this.editBabyNameModule = Preconditions.checkNotNull(editBabyNameModule);
            return this;
        }

        /**
         * Must be called with a non-null component before build(), which refuses a Builder without
         * it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
