/*
 * Posts and cancels Android notifications through one process-wide instance that holds the system
 * NotificationManager. showNotification resolves a sound URI from a key and fills placeholders in
 * the online text. It then sends the left and right image styles to a RemoteViews layout and
 * builds every other style as a standard notification, and both paths share createBuilder and
 * ensureChannel. notifyWithTag and notifyWithChannel post a builder the caller supplies, after
 * createOrUpdateChannel has rebuilt the channel with the requested sound settings. The custom
 * layout picks its text colors by probing the text color of the platform's default notification
 * template.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile NotificationHelper instance;
    /**
     * These finals have constant initializers, so they count as constants and can serve as switch
     * case labels; any other type value, such as 0, takes the default branches.
     */
    private final int typeRight = 1;
    private final int typeLeft = 2;
    private final int typeBoth = 3;

    /**
     * Fetched once and used by cancelAll, createOrUpdateChannel, notifyWithTag and
     * cancelNotification; showNotification and showCustomNotification fetch their own manager from
     * the context passed in.
     */
    private final NotificationManager notificationManager;

    /**
     * Keys that getSoundUri compares against; the two placeholder fields below are replaced in the
     * online title and content.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String userNamePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String otherPlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Only the manager is kept, so the context of the first getInstance call decides which manager
     * every later call uses.
     */
    private NotificationHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    /**
     * 判断两种颜色是否相似
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // Both colors are forced to full alpha, so only the RGB channels affect the result.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        // Euclidean distance in RGB space, with a threshold of 180: black against white gives
        // sqrt(3·255²) ≈ 441.7, which is not similar, while black against gray (100,100,100) gives
        // sqrt(30000) ≈ 173.2, which is similar.
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * Builds an empty notification only to learn the platform's default content layout, inflates
     * that layout and reads its title color; findTextColor scans the layout when it has no
     * android.R.id.title.
     */
    private int getNotificationTextColor(Context context) {

        Notification.Builder builder = new Notification.Builder(context);
        Notification contentNotification = builder.build();
        int layoutId;
        // From N onward the builder creates the content view itself; on older versions the built
        // notification's contentView field holds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RemoteViews contentView = builder.createContentView();
            layoutId = contentView.getLayoutId();
        } else {
            RemoteViews bigNotificationViews = contentNotification.contentView;
            layoutId = bigNotificationViews.getLayoutId();
        }

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        int viewId = android.R.id.title;
        if (viewGroup.findViewById(viewId) != null) {
            TextView title = viewGroup.findViewById(viewId);
            return title.getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    private void setChannelSound(Uri soundUri, NotificationChannel notification) {
        // With a null URI the channel keeps its default sound.
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notification.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * True when the template's text color is far from black, meaning light text: white text is
     * 441.7 from black, so it counts as dark theme.
     */
    private boolean isDarkTheme(Context context) {
        int textColor = getNotificationTextColor(context);
        return !isSimilarColor(Color.BLACK, textColor);
    }

    /**
     * 查找textColor
     */
    private int findTextColor(ViewGroup viewGroup) {
        // Walks the tree breadth-first, using the list as a queue, and returns the color of the
        // last TextView visited whose color is not -1 (0xFFFFFFFF, opaque white); it returns 0
        // when it finds none.
        int color = 0;
        final LinkedList<ViewGroup> viewGrouplist = new LinkedList<>();
        viewGrouplist.add(viewGroup);
        while (viewGrouplist.size() > 0) {
            ViewGroup viewGroup1 = viewGrouplist.getFirst();
            for (int i = 0; i < viewGroup1.getChildCount(); i++) {
                if (viewGroup1.getChildAt(i) instanceof ViewGroup) {
                    viewGrouplist.add((ViewGroup) viewGroup1.getChildAt(i));
                } else if (viewGroup1.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup1.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) viewGroup1.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the head, because getFirst returned it and remove drops the first match.
            viewGrouplist.remove(viewGroup1);
        }
        return color;
    }

    /**
     * Returns null for any key that matches neither field, which leaves the default sound; sound
     * must be non-null because equals is called on it. Each URI joins a decoded prefix, the
     * package name, a decoded separator and a raw resource id.
     */
    private Uri getSoundUri(Context context, String sound) {
        Uri soundUri = null;
        if (sound.equals(iphoneSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (sound.equals(goldSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private Notification.Builder createBuilder(Context context, PendingIntent contentIntent, Uri soundUri) {
        int smallIconRes;
        // The small icon resource depends on what DeviceInfo3.isDeviceRooted() returns.
        if (DeviceInfo3.isDeviceRooted()) {
            smallIconRes = R.drawable.business_app_icon_small;
        } else {
            smallIconRes = R.drawable.business_app_icon_small_white;
        }
        // The sound may be null here; auto-cancel and the content intent are set on every
        // notification this builder makes.
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(smallIconRes)
                .setSound(soundUri).setPriority(Notification.PRIORITY_MAX).setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true).setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Has an effect only on O and later. It must run before builder.build(), because the channel
     * id has to be on the builder when the notification is built. It creates the channel on every
     * call, and the system keeps the stored settings of a channel that already exists, so a
     * changed sound takes effect only after createOrUpdateChannel deletes the channel.
     */
    private void ensureChannel(ChannelInfo channelInfo, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            NotificationChannel newMessage = new NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, newMessage);
            notificationManager.createNotificationChannel(newMessage);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * Both the title and the content are parsed as HTML. type picks which image view shows; an
     * ivImageViewId of 0 means no image slot.
     */
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int id, PendingIntent contentIntent, String title, String content, int type, String iconUrl, Uri soundUri) {
        RemoteViews mNotificationTemplate = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        mNotificationTemplate.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        mNotificationTemplate.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        int ivImageViewId = 0;
        switch (type) {
            case typeRight:
                ivImageViewId = R.id.iv_right;
                mNotificationTemplate.setViewVisibility(R.id.iv_left, View.GONE);
                mNotificationTemplate.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case typeLeft:
                ivImageViewId = R.id.iv_left;
                mNotificationTemplate.setViewVisibility(R.id.iv_left, View.VISIBLE);
                mNotificationTemplate.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                mNotificationTemplate.setViewVisibility(R.id.iv_left, View.GONE);
                mNotificationTemplate.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // Probing the template inflates layouts, so a failure is caught and the layout's own text
        // colors are kept.
        try {
            if (isDarkTheme(context)) {
                mNotificationTemplate.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                mNotificationTemplate.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context, contentIntent, soundUri);
        builder.setContent(mNotificationTemplate);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        ensureChannel(channelInfo, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Plain assignment, so it replaces every flag the builder set with these two.
        notification.flags = Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_AUTO_CANCEL;
        // When an image slot and a URL both exist, the notification, its template and the view id
        // go to an IconLoader run through ThreadHelper instead of being posted here.
        if (ivImageViewId != 0 && !TextUtils.isEmpty(iconUrl)) {
            ThreadHelper.execute(new IconLoader(this, context, iconUrl, notificationManager, id, notification
                    , mNotificationTemplate,
                    ivImageViewId));
        } else {
            if (notificationManager != null) {
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
            }
        }
    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists, and later
     * calls ignore their context argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same as notifyWithTag with a null tag.
     */
    public void notifyWithChannel(int id, ChannelInfo channelInfo, Notification.Builder builder, boolean notifyVibrate, boolean noSound) {
        notifyWithTag(null, id, channelInfo, builder, notifyVibrate, noSound);
    }

    /**
     * noSound turns off sound, lights and vibration; otherwise the channel gets the system default
     * notification sound and attributes, with lights and vibration on. The vibration pattern is
     * empty in both cases.
     */
    private void applyChannelSettings(boolean noSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (noSound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!noSound);
            channel.enableVibration(!noSound);
        }
    }

    /**
     * 取消所有消息通知
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 推送消息通知
     *
     * @param context       上下文
     * @param channelInfo   渠道
     * @param id            消息ID
     * @param contentIntent 点击消息跳转页面
     * @param title         消息标题
     * @param content       消息内容
     * @param onlineTitle   线上推送标题
     * @param onlineContent 线上推送内容
     * @param type          推送样式
     * @param iconUrl       显示图片链接地址
     * @param sound         声音
     */
    public void showNotification(Context context, ChannelInfo channelInfo, int id, PendingIntent contentIntent, String title, String content, String onlineTitle, String onlineContent, int type, String iconUrl, String sound) {
        // The sound URI is resolved before either path, so custom and standard notifications get
        // the same sound.
        Uri soundUri = getSoundUri(context, sound);
        // The online text replaces title and content only when both are non-empty; otherwise the
        // caller's title and content are used unchanged.
        if (!TextUtils.isEmpty(onlineTitle) && !TextUtils.isEmpty(onlineContent)) {
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The stored user name wins when it is non-empty; otherwise the decoded default fills
            // the user name placeholder.
            String livingUserName = PrefsHelper.getInstance().getUserName();
            if (!TextUtils.isEmpty(livingUserName)) {
                userName = livingUserName;
            }
            String replacementText = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (onlineTitle.contains(userNamePlaceholder)) {
                onlineTitle = onlineTitle.replace(userNamePlaceholder, userName);
            }
            if (onlineTitle.contains(otherPlaceholder)) {
                onlineTitle = onlineTitle.replace(otherPlaceholder, replacementText);
            }
            if (onlineContent.contains(userNamePlaceholder)) {
                onlineContent = onlineContent.replace(userNamePlaceholder, userName);
            }
            if (onlineContent.contains(otherPlaceholder)) {
                onlineContent = onlineContent.replace(otherPlaceholder, replacementText);
            }
            // Types 1 and 2 go to the custom layout and return; type 3 and any other value fall
            // through and use the online text in a standard notification.
            switch (type) {
                case typeRight:
                case typeLeft:
                    showCustomNotification(context, channelInfo, id, contentIntent, onlineTitle, onlineContent, type, iconUrl, soundUri);
                    return;
            }
            title = onlineTitle;
            content = onlineContent;
        }
        Notification.Builder builder = createBuilder(context, contentIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        // Every type except typeBoth gets the app icon as its large icon.
        if (type != typeBoth) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(largeIcon);
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        ensureChannel(channelInfo, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Device kind 5 gets the ongoing and auto-cancel flags; every other kind gets only
        // auto-cancel, and both assignments overwrite the builder's flags.
        if (DeviceInfo3.getDeviceKind() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT
                    | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posted with no tag, so cancelNotification must be given a null tag to remove it.
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * 创建或者更新通道
     *
     * @param noSound 是否静音
     */
    public void createOrUpdateChannel(ChannelInfo channelInfo, boolean notifyVibrate, boolean noSound) {
        // Does nothing below O or when the cached manager is absent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (notificationManager == null) return;
        String id = channelInfo.channelId;
        String name = channelInfo.channelName;
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSettings(noSound, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            // An existing channel is deleted and created again, so that new sound, light and
            // vibration settings take effect, since the system keeps the settings of a channel
            // that already exists.
            notificationManager.deleteNotificationChannel(id);
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSettings(noSound, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void notifyWithTag(String tag, int id, ChannelInfo channelInfo, Notification.Builder builder, boolean notifyVibrate, boolean noSound) {
        // On O and later the channel is rebuilt on every post, and its id is set before build() so
        // the notification is attached to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channelInfo, notifyVibrate, noSound);
            builder.setChannelId(channelInfo.channelId);
        }
        NotificationManager mNotificationManagerCompat = notificationManager;
        Notification notification = builder.build();
        // Uses the cached manager, and the tag and id together identify the notification for later
        // replacement or cancelNotification.
        mNotificationManagerCompat.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(mNotificationManagerCompat, tag, id, notification);
    }

    /**
     * 重置channel
     */
    public void resetChannel(ChannelInfo channelInfo) {
        // Rebuilds the channel with sound, lights and vibration turned on.
        createOrUpdateChannel(channelInfo, true, false);
    }

    public void cancelNotification(String tag, int id) {
        // Cancels only the notification whose tag and id both match; a null tag matches
        // notifications posted without one, such as those from notifyWithChannel.
        if (notificationManager != null)
            notificationManager.cancel(tag, id);
    }
}
