/*
 * Dagger module for WeightFragment that supplies, per @PerFragment component, a presenter built
 * from the fragment, a student id and a school id, and the fragment's item adapter. The
 * constructor takes all three values, so they stay fixed for the component's life.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.WeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragmentModulePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class WeightFragmentModule {

    private final WeightFragment context;
    private final String mStudentid;
    private final String schoolId;


    public WeightFragmentModule(WeightFragment weightFragment, String studentId, String schoolId) {
        this.context = weightFragment;
        // The studentId argument is stored as the student id and reaches the presenter under that
        // role.
        this.mStudentid = studentId;
        this.schoolId = schoolId;

    }

    @PerFragment
    @Provides
    public IWHeightFragmentPresenter providePresenter() {
        // Argument order matters here: fragment, then student id, then school id, each exactly as
        // passed to the constructor.
        return new WeightFragmentModulePresenter(context, mStudentid, schoolId);
    }

    @PerFragment
    @Provides
    public WeightFragmentItemsAdapter provideAdapter() {
        return new WeightFragmentItemsAdapter(context);
    }
}
