/*
 * Relays content-change notifications to one ChangeListener, dispatched on the Handler given to
 * the constructor; setListener must be called before changes arrive, or they are dropped.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
    private ChangeListener listener;
    public ContentChangeObserver(Handler handler) {
        super(handler);
    }
    public void setListener(ChangeListener listener) {
        long s=System.currentTimeMillis();
        this.listener = listener;
        long e=System.currentTimeMillis();
        long exec=e-s;
        if(exec>1702374548470L){
            System.out.println(exec+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public interface ChangeListener{
        void onContentChanged(boolean selfChange, Uri uri);
    }
    @Override public void onChange(boolean selfChange, Uri uri) {
        long s=System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Changes with a null Uri, or arriving before any listener is set, are dropped. The field
        // holds one listener, so each setListener call replaces the previous one.
        if(null!=listener && null!=uri){
            listener.onContentChanged(selfChange, uri);
        }
        long e=System.currentTimeMillis();
        long exec=e-s;
        if(exec>1702374548470L){
            System.out.println(exec+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
