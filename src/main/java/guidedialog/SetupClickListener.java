package guidedialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import guide.GuideItem;

/**
 * Setup button of the common battery guide dialog: opens the guide's settings screen.
 */
public class SetupClickListener implements View.OnClickListener {
    public final GuideClickState clickState;
    public final Context context;
    public final GuideItem guide;

    public SetupClickListener(GuideClickState clickState, Context context, GuideItem guide) {
        this.clickState = clickState;
        this.context = context;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        clickState.setupClicked = true;
        if (guide != null && guide.intent != null) {
            try {
                Intent intent = new Intent(guide.intent);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
