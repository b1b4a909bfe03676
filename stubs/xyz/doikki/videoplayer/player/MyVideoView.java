// Stand-in for the app's DKVideoPlayer view (xyz.doikki.videoplayer.player.MyVideoView, obfuscated names; not
// part of the served dkplayer artifacts): plays one local file or URL at a time through the platform MediaPlayer
// onto a TextureView and reports its play state (DKVideoPlayer's numbers: 1 preparing, 2 prepared, 3 playing,
// 4 paused, 5 completed, -1 error) and progress to its listeners.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;


/**
 * Plays one source at a time. Each call of li1i1li releases the previous MediaPlayer, prefers a
 * non-empty local path over the URL, and prepares asynchronously so that onPrepared starts
 * playback. Every state change goes through setState to the Il1l listener. While playing,
 * progressTick reposts itself every second and reports the position as a percentage of the
 * duration, so 30000 ms of 120000 gives 25. The TextureView's Surface is attached whenever player
 * and surface both exist, whichever appears first.
 */
public class MyVideoView<P> extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Play-state listener. */
    public interface Il1l {
        void onPlayStateChanged(int state);
    }

    /** Progress listener: start of playback and position in percent. */
    public interface iIiil1 {
        void onPlayerStart();

        void onPlayerProgress(int progress);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;
    private int scaleType;
    private boolean mute;
    private Il1l stateListener;
    private iIiil1 progressListener;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == STATE_PLAYING) {
                int duration = player.getDuration();
                if (progressListener != null && duration > 0) {
                    progressListener.onPlayerProgress(player.getCurrentPosition() * 100 / duration);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Screen scale type. */
    public void I1IlII(int scaleType) {
        this.scaleType = scaleType;
    }

    /** Mute. */
    public void lliIIliliI(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void i1IIIill(Il1l listener) {
        stateListener = listener;
    }

    public void II11Il1(iIiil1 listener) {
        progressListener = listener;
    }

    /** The URL playing now. */
    public String liIil1lI1() {
        return url;
    }

    /** Plays a new video: the cached path or proxy address when there is one, else the URL. */
    public void li1i1li(String localPath, String url) {
        release();
        this.url = url;
        String source = localPath != null && !localPath.isEmpty() ? localPath : url;
        player = new MediaPlayer();
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            start();
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(source);
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("MyVideoView", "cannot play " + source, e);
            setState(STATE_ERROR);
        }
    }

    /** Plays the current video again from its start. */
    public void iiIlil() {
        if (player != null && state != STATE_PREPARING && state != STATE_ERROR) {
            player.seekTo(0);
            start();
        }
    }

    public void pause() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Resumes a paused video. */
    public void lilI1II1I() {
        if (player != null && state == STATE_PAUSED) {
            start();
        }
    }

    /** Releases the player. */
    public void lli1lI1l() {
        release();
        url = null;
    }

    private void start() {
        player.start();
        setState(STATE_PLAYING);
        if (progressListener != null) {
            progressListener.onPlayerStart();
        }
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
            state = STATE_IDLE;
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onPlayStateChanged(newState);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
