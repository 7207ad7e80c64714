package zalledex.armworkoutformen.armexercises.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends an image with a subject and a text through ACTION_SEND, to one app or to the user's pick.
 */
public class ShareUtils {

    private static final String AUTHORITY = "zalledex.armworkoutformen.armexercises.fileprovider";

    /** Shares to the app of packageName; when it isn't installed, to the user's pick. */
    public static void shareToApp(Activity activity, String packageName, String imagePath, String chooserTitle, String subject, String text) {
        Intent intent = buildIntent(activity, imagePath, subject, text);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            shareToAll(activity, imagePath, chooserTitle, subject, text);
        }
    }

    public static void shareToAll(Activity activity, String imagePath, String chooserTitle, String subject, String text) {
        Intent intent = buildIntent(activity, imagePath, subject, text);
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The image goes as a stream when there is one; without it the share is plain text. */
    private static Intent buildIntent(Activity activity, String imagePath, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(imagePath)) {
            Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(imagePath));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/png");
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }
}
