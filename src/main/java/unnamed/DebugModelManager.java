/*
 * Keeps one process-wide, ordered list of debug models and shows them as a menu. Models come in
 * through add, addModel or setup, and setup clears the list first. refresh, start and show each
 * open a dialog on the current top activity that lists every model's title. Tapping an entry calls
 * that model's open with the same activity. The single instance is created lazily with
 * double-checked locking.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

import com.yao.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    private static volatile DebugModelManager instance;

    private List<DebugModel> models = new ArrayList<>();

    private DebugModelManager(Context context) {
    }

    public static DebugModelManager getInstance(Context context) {
        // Only the first call builds the instance; later calls return it whatever context they
        // pass.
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
        // Null and already present models (by equals) are skipped, so a repeated add keeps one
        // entry at its first position.
        if (model != null && !models.contains(model)) {
            models.add(model);
        }
        return this;
    }

    public DebugModelManager addModel(DebugModel model) {
        return add(model);
    }

    public DebugModelManager setup(DebugModel model) {
        // Replaces all registered models with this one; a null model leaves the list empty.
        return clear().add(model);
    }

    /**
     * 在最上层的页面上弹出调试菜单，列出各组调试项
     */
    public void refresh() {
        final Activity activity = ActivityUtils.getTopActivity();
        // With no top activity or no models, nothing is shown.
        if (activity == null || models.isEmpty()) {
            return;
        }
        // Titles are copied in list order, so the dialog's clicked index picks the model at that
        // same position.
        String[] titles = new String[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        new AlertDialog.Builder(activity)
                .setItems(titles, (dialog, which) -> models.get(which).open(activity))
                .show();
    }

    public void start() {
        refresh();
    }

    public void show() {
        refresh();
    }

    public void remove(DebugModel model) {
        models.remove(model);
    }

    public List<DebugModel> getModels() {

        // Returns the live list, not a copy, so changes made through it change what refresh shows.
        return models;
    }

    public DebugModel getModel(long id) {

        return null;
    }
}
