package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.workout.framework.feature.me.feedback.ImageItem;

import java.util.List;

import zalledex.armworkoutformen.armexercises.R;

/** The feedback form's photos: each picture with its delete button, and the camera item to add one. */
public final class FeedbackImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public FeedbackImageAdapter(int layoutResId, List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView image = helper.getView(R.id.feedback_image);
        boolean picture = item.getType() == ImageItem.TYPE_PICTURE && item.getFile() != null;
        if (picture) {
            image.setImageBitmap(BitmapFactory.decodeFile(item.getFile().getAbsolutePath()));
        } else {
            image.setImageResource(android.R.drawable.ic_menu_camera);
        }
        helper.setVisible(R.id.feedback_image_delete, picture);
        helper.addOnClickListener(R.id.feedback_image_delete);
    }
}
