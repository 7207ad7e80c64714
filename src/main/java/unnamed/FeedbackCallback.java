package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.feedback.FeedbackViewModel;
import com.zaldadex.workout.framework.feature.me.feedback.ImageItem;
import com.zaldadex.workout.framework.utils.FeedbackUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.fit.FeedbackSender;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The feedback form's actions: kind 0 takes a photo that came back (copied into the form's cache
 * folder and listed before the camera item), kind 1 closes the form, kind 2 sends the text, the
 * ticked tags and the photos by mail and closes the form.
 */
public final class FeedbackCallback implements Function1<Object, Unit> {
    private final FeedbackActivity activity;
    private final int kind;

    public FeedbackCallback(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        FeedbackViewModel viewModel = activity.getViewModel();
        if (kind == 0) {
            if (arg instanceof Uri) {
                File file = new File((File) activity.activityLauncher.getValue(), System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream((Uri) arg);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                }
                List<ImageItem> photos = new ArrayList<>(viewModel.getPhotosState().getValue());
                photos.add(photos.size() - 1, new ImageItem(ImageItem.TYPE_PICTURE, file));
                viewModel.getPhotosState().setValue(photos);
                viewModel.updateSubmitEnabled();
            }
        } else if (kind == 1) {
            activity.finish();
        } else {
            StringBuilder text = new StringBuilder(viewModel.getTextState().getValue().trim());
            List<Boolean> tags = viewModel.getTagsState().getValue();
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i)) {
                    text.append("\n#").append(activity.getString(viewModel.getReasons().get(i)));
                }
            }
            ArrayList<Uri> uris = new ArrayList<>();
            for (ImageItem item : viewModel.getPhotosState().getValue()) {
                if (item.getType() == ImageItem.TYPE_PICTURE) {
                    uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", item.getFile()));
                }
            }
            FeedbackSender.sendFeedbackEmail(activity, text.toString(), !uris.isEmpty(), uris);
            FeedbackUtils.feedbackSent = true;
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
