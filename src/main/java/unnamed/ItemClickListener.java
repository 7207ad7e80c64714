package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.feedback.FeedbackViewModel;
import com.zaldadex.workout.framework.feature.me.feedback.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form's photo list: the camera item opens the gallery picker, a picture's delete
 * button takes it off the list.
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private final FeedbackActivity activity;

    public ItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ImageItem item = (ImageItem) adapter.getItem(position);
        if (item != null && item.getType() != ImageItem.TYPE_PICTURE && LiveDataUtils.pickImageLauncher != null) {
            LiveDataUtils.pickImageLauncher.launch(null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FeedbackViewModel viewModel = activity.getViewModel();
        List<ImageItem> photos = new ArrayList<>(viewModel.getPhotosState().getValue());
        if (position < photos.size() && photos.get(position).getType() == ImageItem.TYPE_PICTURE) {
            photos.remove(position);
            viewModel.getPhotosState().setValue(photos);
            viewModel.updateSubmitEnabled();
        }
    }
}
