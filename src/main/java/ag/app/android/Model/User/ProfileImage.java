/*
 * Pairs an image URL with an integer version. When the no-argument constructor is used, the
 * version defaults to 0 and the URL to null.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class ProfileImage implements Serializable
{
    private int Version;
    private String Url;

    public ProfileImage() {}

    public String getUrl() {
        return Url;
    }

    public int getVersion() {
        return Version;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public ProfileImage(int version, String url) {
        Version = version;
        Url = url;
    }
}
