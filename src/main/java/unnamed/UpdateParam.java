/*
 * Holds one download request as plain mutable properties with no checks: the URL, the file name to
 * save under and whether installation should follow. The strings stay null and the flag stays
 * false until set.
 */
package unnamed;

/**
 * 一次文件下载（或应用更新）的地址、文件名和是否下载完自动安装
 */
public class UpdateParam {

    private String url;
    private String fileName;
    private boolean autoInstall;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }
}
