package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Photo contracts of the feedback form: kind 3 picks an image from the gallery, kind 0 takes one
 * with the camera into the given uri. The result is the photo's uri, null when none came back.
 */
public final class ResultContract extends ActivityResultContract<Uri, Uri> {
    private final int kind;
    private Uri output;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Uri input) {
        if (kind == 3) {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        output = input;
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        return kind == 3 ? (intent == null ? null : intent.getData()) : output;
    }
}
