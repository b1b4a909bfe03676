package unnamed;

import android.content.Context;

import com.yao.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {

    private static volatile DebugModelManager instance;

    private List<DebugModel> models = new ArrayList<>();

    private DebugModelManager(Context context) {
    }

    public static DebugModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelManager.class) {
                if (instance == null) {
                    instance = new DebugModelManager(context);
                }
            }
        }
        return instance;
    }

    public DebugModelManager clear() {

        models.clear();

        return this;
    }

    public DebugModelManager add(DebugModel model) {

        return this;
    }

    public void refresh() {

    }

    public void remove(DebugModel model) {

    }

    public List<DebugModel> getModels() {

        return models;
    }

    public DebugModel getModel(long id) {

        return null;
    }
}
