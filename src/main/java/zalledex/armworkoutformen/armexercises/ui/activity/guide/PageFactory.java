/*
 * Serves as the zero-argument Kotlin function behind NewUserGuideActivity's lazy page list; invoke
 * builds the five guide fragments in a fixed order.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import androidx.fragment.app.Fragment;

import app.ui.picker.BodyPartGuideFragment;
import app.ui.picker.GuideFocusFragment;
import app.ui.picker.GuideOptionFragment;
import app.ui.picker.HeightGuideFragment;
import app.ui.picker.WeightGuideFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import permission.guide.UnitConverter;

public final class PageFactory extends Lambda implements Function0 {
    public static final PageFactory INSTANCE = new PageFactory();

    public PageFactory() {
        super(0);
    }

    /**
     * Each call creates new fragments, but the lazy holder calls it once, and NewUserGuideActivity
     * reads indices 1 to 4 assuming exactly this order.
     */
    @Override
    public Object invoke() {
        return kotlin.collections.CollectionsKt.listOf(
                new Fragment[] {
                        new BodyPartGuideFragment(),
                        new GuideOptionFragment(),
                        new GuideFocusFragment(),
                        new WeightGuideFragment(),
                        new HeightGuideFragment(),
                }
        );
    }
}
