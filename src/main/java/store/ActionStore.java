package store;

import com.cylalor.workouthelper.vo.ActionListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The working list of the plan being built or edited, shared by the my-training screens, and the
 * action that the preview screen edits.
 */
public final class ActionStore {
    public static final ActionStore INSTANCE = new ActionStore();
    public static final List<ActionListVo> actions = new ArrayList<>();
    public static ActionListVo selectedAction;

    private ActionStore() {
    }
}
