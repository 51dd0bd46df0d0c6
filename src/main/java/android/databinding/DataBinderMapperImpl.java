/*
 * Builds the generated data-binding object for an inflated layout from its layout resource id.
 * Each known id has one case, which passes the binding component and root view to that layout's
 * binding constructor and returns the result. An id with no case gets null.
 */
package android.databinding;

import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.binding.BabyReportBinding;
import com.fc.facemaster.binding.DailyFaceDetailOverviewBinding;
import com.fc.facemaster.binding.DailyFaceMainBinding;
import com.fc.facemaster.binding.DailyFaceReportBinding;
import com.fc.facemaster.binding.DailyFaceReportFragmentBinding;
import com.fc.facemaster.binding.DailyFaceReportListBinding;
import com.fc.facemaster.binding.DailyHoroscopeBinding;
import com.fc.facemaster.binding.EthnicityResultBinding;
import com.fc.facemaster.binding.ExoticResultBinding;
import com.fc.facemaster.binding.FaceReportScrollBinding;
import com.fc.facemaster.binding.FaceScoreBinding;
import com.fc.facemaster.binding.GenderSwitchResultBinding;
import com.fc.facemaster.binding.HoroscopeCareerBinding;
import com.fc.facemaster.binding.HoroscopeContentBinding;
import com.fc.facemaster.binding.HoroscopeFortuneBinding;
import com.fc.facemaster.binding.HoroscopeIncludeBinding;
import com.fc.facemaster.binding.HoroscopeLoveBinding;
import com.fc.facemaster.binding.HoroscopeLuckyBinding;
import com.fc.facemaster.binding.HoroscopeMatchBinding;
import com.fc.facemaster.binding.HoroscopeScoreBinding;
import com.fc.facemaster.binding.HoroscopeScrollBinding;
import com.fc.facemaster.binding.HoroscopeSummaryBinding;
import com.fc.facemaster.binding.LoveResultBinding;
import com.fc.facemaster.binding.MoodScoreBinding;
import com.fc.facemaster.binding.SingleViewBinding;

/**
 * The app's layout-to-binding map, which DataBindingUtil asks for the binding class of a layout.
 */
public class DataBinderMapperImpl {

    /**
     * The root must be the view inflated from layoutId, because the chosen binding's constructor
     * looks up its child views in it. The binding component is passed on to the binding unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // A new layout that uses data binding needs its own case here; without one, this method
        // returns null for it.
        switch (layoutId) {
            case R.layout.b4:
                return new HoroscopeIncludeBinding(bindingComponent, root);
            case R.layout.b5:
                return new HoroscopeScrollBinding(bindingComponent, root);
            case R.layout.b6:
                return new DailyFaceMainBinding(bindingComponent, root);
            case R.layout.b_:
                return new BabyReportBinding(bindingComponent, root);
            case R.layout.ba:
                return new DailyFaceReportFragmentBinding(bindingComponent, root);
            case R.layout.bb:
                return new FaceReportScrollBinding(bindingComponent, root);
            case R.layout.bc:
                return new EthnicityResultBinding(bindingComponent, root);
            case R.layout.bd:
                return new ExoticResultBinding(bindingComponent, root);
            case R.layout.be:
                return new GenderSwitchResultBinding(bindingComponent, root);
            case R.layout.bf:
                return new LoveResultBinding(bindingComponent, root);
            case R.layout.bg:
                return new SingleViewBinding(bindingComponent, root);
            // The cases are not in resource order. Order has no effect, because each case returns
            // at once.
            case R.layout.af:
                return new DailyFaceReportBinding(bindingComponent, root);
            case R.layout.ag:
                return new DailyHoroscopeBinding(bindingComponent, root);
            case R.layout.bm:
                return new DailyFaceDetailOverviewBinding(bindingComponent, root);
            case R.layout.bh:
                return new FaceScoreBinding(bindingComponent, root);
            case R.layout.bj:
                return new HoroscopeLoveBinding(bindingComponent, root);
            case R.layout.bk:
                return new HoroscopeLuckyBinding(bindingComponent, root);
            case R.layout.bn:
                return new HoroscopeCareerBinding(bindingComponent, root);
            case R.layout.bi:
                return new HoroscopeScoreBinding(bindingComponent, root);
            case R.layout.bl:
                return new MoodScoreBinding(bindingComponent, root);
            case R.layout.bo:
                return new DailyFaceReportListBinding(bindingComponent, root);
            case R.layout.bp:
                return new HoroscopeMatchBinding(bindingComponent, root);
            case R.layout.bq:
                return new HoroscopeSummaryBinding(bindingComponent, root);
            case R.layout.br:
                return new HoroscopeFortuneBinding(bindingComponent, root);
            // This is the only layout here with a descriptive resource name. It gets the
            // period-detail content binding.
            case R.layout.include_horoscope_period_detail:
                return new HoroscopeContentBinding(bindingComponent, root);
            // Any id without a case ends here, including layouts that have no binding class.
            default:
                // Callers must handle null rather than expect a binding for every layout id.
                return null;
        }
    }
}
