/*
 * Mutable bundle of download settings: the FileFactory for file locations, the download handler,
 * an optional progress listener and an optional install creator.
 */
package unnamed;

import com.syvetor.basis.net.download.update.NotificationInstallCreator;

/**
 * 一次下载的存放位置、下载方式、监听和下载完后的安装
 */
public class FileParam {

    /**
     * DefaultDownloadHandler reads the data and temp files from this without a null check.
     */
    private FileFactory dirStore;
    private DefaultDownloadHandler downloadHandler;
    /**
     * May be null; DefaultDownloadHandler checks it before each callback.
     */
    private DownloadCallback downloadListener;
    /**
     * May be null; when set, DefaultDownloadHandler passes it the finished file.
     */
    private NotificationInstallCreator installCreator;

    /**
     * Returns an empty instance; every field stays null until its setter is called.
     */
    public static FileParam create() {
        return new FileParam();
    }

    public FileFactory getDirStore() {
        return dirStore;
    }

    public void setDirStore(FileFactory dirStore) {
        this.dirStore = dirStore;
    }

    public DefaultDownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public void setDownloadHandler(DefaultDownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    public DownloadCallback getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public NotificationInstallCreator getInstallCreator() {
        return installCreator;
    }

    public void setInstallCreator(NotificationInstallCreator installCreator) {
        this.installCreator = installCreator;
    }
}
