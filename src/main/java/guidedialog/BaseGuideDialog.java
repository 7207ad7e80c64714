package guidedialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;

/**
 * Base of the permission guide dialogs: the protect-app row and the auto-start row with their icon
 * and check views, which the subclass binds, and the click it routes every row and button to.
 */
public abstract class BaseGuideDialog extends AlertDialog {
    public TableRow protectRow;
    public ImageView protectIcon;
    public ImageView protectCheck;
    public TableRow autoStartRow;
    public ImageView autoStartIcon;
    public ImageView autoStartCheck;

    public BaseGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void onGuideClick(View view);

    public abstract void markProtectAppChecked();
}
