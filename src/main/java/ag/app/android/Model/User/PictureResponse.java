/*
 * Holds two image strings, a latest image and a profile image URL. It has only the implicit
 * no-argument constructor, so both fields start null until set.
 */
package ag.app.android.Model.User;

public class PictureResponse {
    private String LatestImage;
    private String ProfileImageUrl;

    public String getLatestImage() {
        return LatestImage;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public void setLatestImage(String latestImage) {
        LatestImage = latestImage;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }
}
