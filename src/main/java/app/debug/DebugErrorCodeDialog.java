/*
 * A debug bottom sheet that lets a tester pick one of five labelled outcomes and then either store
 * a test login result or preview the matching result dialog. The constructor inflates the layout
 * and finds the OK button, the Show button and the picker, wrapping them in the binding; onCreate
 * later sets that layout as content and wires the picker and both buttons. Both button handlers
 * read selectedIndex at click time, so whatever index the picker last reported decides the action.
 * The picker's change listener receives this dialog.
 */
package app.debug;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.lg.view.BaseBottomSheetDialog;

import app.backup2.FacebookAccountFailedDialog;
import app.backup2.FacebookSyncSuccessDialog;
import app.backup2.FacebookSyncDialog;
import app.backup2.FacebookSyncErrorDialog;
import app.data.access.ClickDispatcher;
import app.filedownload.FacebookWebLogin;
import app.net.JsonRequestWriter;
import kotlin.jvm.functions.Function1;
import app.workout.callbacks.NoOpCallback;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;

import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.SyncErrorCallback;
import com.cytevex.widget.picker.NumberPickerView;

import kotlin.jvm.internal.Lambda;

import app.util.Logger2;

import kotlin.Unit;

import text.TextSymbols;


public final class DebugErrorCodeDialog extends BaseBottomSheetDialog {
    /**
     * Holds the inflated views: uri is the root layout and body the picker, while verb and headers
     * are the two buttons that receive the OK and preview handlers.
     */
    public final JsonRequestWriter binding;
    /**
     * Index into the five picker labels, from 0 to 4; it starts at 1, so the picker opens on the
     * second entry.
     */
    public int selectedIndex;
    public final ErrorCodeListener listener;

    public interface ErrorCodeListener {
        void onClick(int index);
    }

    /**
     * Each view is looked up in turn, and the first one missing decides which ID goes into the
     * exception message. For example, if btn_ok exists but btn_show does not, the message names
     * btn_show. The binding and the starting index are set only when all three views are found.
     */
    public DebugErrorCodeDialog(Context context, ErrorCodeListener listener) {
        super(context);
        this.listener = listener;
        View view = getLayoutInflater().inflate(R.layout.debug_login_error_picker_view, null, false);
        int i;
        Button button = (Button) view.findViewById(R.id.btn_ok);
        if (button != null) {
            Button button2 = (Button) view.findViewById(R.id.btn_show);
            if (button2 != null) {
                NumberPickerView picker = (NumberPickerView) view.findViewById(R.id.picker);
                if (picker != null) {
                    this.binding = new JsonRequestWriter((ConstraintLayout) view, button, button2, picker);
                    this.selectedIndex = 1;
                    return;
                }
                i = R.id.picker;
            } else {
                i = R.id.btn_show;
            }
        } else {
            i = R.id.btn_ok;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root view from the constructor becomes the content before the picker is configured.
        setContentView((ConstraintLayout) binding.uri);
        JsonRequestWriter binding2 = binding;
        String[] strArr = {"成功", "error", "no data", "no data(email)", "同步中"};
        ((NumberPickerView) binding2.body).setDisplayedValues(strArr);
        ((NumberPickerView) binding2.body).setMinValue(0);
        ((NumberPickerView) binding2.body).setMaxValue(strArr.length - 1);
        ((NumberPickerView) binding2.body).setValue(selectedIndex);
        ((NumberPickerView) binding2.body).setOnValueChangedListener(new PickerValueListener(this));
        // Handles the OK-style button. For indices 3 and 4 it does nothing, and the sheet stays
        // open. For indices 0 to 2 it stores index + 1 as the test result, so picking index 2
        // stores 3. It then shows a toast with the label and closes the sheet.
        final class ErrorCodeCycler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                int i = selectedIndex;
                // Only the first three entries set a test error code (index + 1)
                if (i < 3) {
                    int i2 = i + 1;
                    ErrorCodeListener errorCodeListener = listener;
                    String str = strArr[i];
                    // The listener is cast to ClickDispatcher and its host to DebugActivity, so
                    // any other listener type throws ClassCastException here.
                    DebugActivity debugActivity = (DebugActivity) ((ClickDispatcher) errorCodeListener).host;
                    FacebookWebLogin.INSTANCE.setTestResult(i2);
                    String str2 = "set test error code: " + i2;
                    // Only the log line depends on the debug flag; the toast is always shown.
                    if (Logger2.debugLogging) {
                        Log.i("--login-log--", str2);
                    }
                    Toast.makeText(debugActivity, "已指定测试结果为：" + str, 0).show();
                    DebugErrorCodeDialog.this.dismiss();
                }
                return Unit.INSTANCE;
            }

            public ErrorCodeCycler() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((Button) binding2.verb, 0L, new ErrorCodeCycler(), 1);
        // Handles the preview button. It closes this sheet first and then shows the result dialog
        // for the current index, using this dialog's context.
        final class ErrorCodeDialogOpener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                DebugErrorCodeDialog.this.dismiss();
                // There is no default branch, so an index outside 0 to 4 would only close the
                // sheet.
                switch (selectedIndex) {
                    case 0:
                        Context context = getContext();
                        new FacebookSyncSuccessDialog(context, CursorLongReader.defaultInstance).show();
                        break;
                    case 1:
                        Context context2 = getContext();
                        new FacebookSyncErrorDialog(context2, SyncErrorCallback.INSTANCE).show();
                        break;
                    case 2:
                        Context context3 = getContext();
                        String string = getContext().getString(com.cylalor.workouthelper.vo.R.string.app_name);
                        // Cases 2 and 3 build the same dialog class; they differ only in the email
                        // argument (empty versus a sample address) and the callback.
                        new FacebookAccountFailedDialog(context3, string, "", NoOpCallback.INSTANCE_B).show();
                        break;
                    case 3:
                        Context context4 = getContext();
                        String string2 = getContext().getString(com.cylalor.workouthelper.vo.R.string.app_name);
                        new FacebookAccountFailedDialog(context4, string2, "tester@mail.example", NoOpCallback.INSTANCE_A).show();
                        break;
                    case 4:
                        Context context5 = getContext();
                        String string3 = getContext().getString(com.cylalor.workouthelper.vo.R.string.app_name);
                        Dialog facebookSyncDialog = new FacebookSyncDialog(context5, string3);
                        facebookSyncDialog.show();
                        // These are set after show(), so they override any cancelable settings the
                        // dialog applied while it was being created. This lets the preview be
                        // closed with back or an outside tap.
                        facebookSyncDialog.setCancelable(true);
                        facebookSyncDialog.setCanceledOnTouchOutside(true);
                        break;
                }
                return Unit.INSTANCE;
            }

            public ErrorCodeDialogOpener() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((Button) binding2.headers, 0L, new ErrorCodeDialogOpener(), 1);
    }
}
