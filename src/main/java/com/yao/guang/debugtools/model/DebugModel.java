/*
 * Builds one debug-menu group from a title plus either a direct action or a list of child items
 * added through chained appendItem calls. open runs the action when one was given. Otherwise it
 * shows an AlertDialog of the children's titles and passes the activity to the child that was
 * tapped.
 */
package com.yao.guang.debugtools.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.yao.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试菜单中的一组调试项：点开后列出子项，或直接执行点击动作
 */
public class DebugModel {

    private final Context context;
    private final String title;
    private final Runnable onClick;
    /**
     * Append order is the dialog order, which the click handler relies on when it maps the tapped
     * index back to an item.
     */
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable onClick) {
        this.context = context;
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(context, title, onClick);
    }

    /**
     * Null items are skipped, and the method returns this for chaining.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 打开这一组：有点击动作时执行它，否则弹出子项列表，点子项时交给子项处理
     */
    public void open(final Activity activity) {
        // An action overrides the item list entirely, even when items were appended.
        if (onClick != null) {
            onClick.run();
            return;
        }
        // With no items the dialog still shows, titled but empty.
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(titles, (dialog, which) -> items.get(which).onClick(activity))
                .show();
    }
}
