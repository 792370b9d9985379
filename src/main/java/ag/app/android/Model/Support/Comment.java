/*
 * Models one comment on a support ticket, with author name, text, optional image, avatar,
 * timestamp, an identifier and a flag for who sent it. Each constructor fills a different subset
 * of fields, and any field it does not pass stays null, false or 0. getItemType derives the item
 * type it reports from the stored ItemType and the sender flag. The value read back can therefore
 * differ from what setItemType stored.
 */
package ag.app.android.Model.Support;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {

    /**
     * The Gson annotation maps this field to the JSON key "Fullname", not the Java field name
     * "FullName".
     */
    @SerializedName("Fullname")
    private String FullName;

    private String CommentID;

    private String CommentText;

    private String CommentImage;

    private String Identifier;
    private String AvatarImage;

    private String Timestamp;

    /**
     * Raw stored value; callers should read it through getItemType, which remaps 1 and 2.
     */
    private int ItemType;

    private boolean SentFromAeroguest;

    public Comment() {
    }

    /**
     * Only the item type is set; all text fields stay null and SentFromAeroguest stays false.
     */
    public Comment(int itemType) {
        ItemType = itemType;
    }

    /**
     * Image-only comment; ItemType stays 0, so getItemType returns 0 for it.
     */
    public Comment(String commentImage) {
        CommentImage = commentImage;
    }


    public Comment(String fullName, String commentText, String identifier, String commentImage) {
        FullName = fullName;
        CommentText = commentText;
        Identifier = identifier;
        CommentImage = commentImage;
    }

    /**
     * ItemType is not set here, so it keeps its default 0 and getItemType returns 0 until
     * setItemType is called.
     */
    public Comment(String fullName, String timestamp, String avatarImage, String commentText, String identifier, String commentID, boolean sentFromAeroguest, String commentImage, String commentText1, String fullname) {
        FullName = fullName;
        Timestamp = timestamp;
        AvatarImage = avatarImage;
        CommentText = commentText;
        Identifier = identifier;
        CommentID = commentID;
        SentFromAeroguest = sentFromAeroguest;
        CommentImage = commentImage;
    }

    /**
     * Parameter order differs from the four-argument constructor: text first and full name last.
     */
    public Comment(String commentText, String identifier, String commentID, String commentImage, String fullname) {
        CommentText = commentText;
        Identifier = identifier;
        CommentID = commentID;
        CommentImage = commentImage;
        FullName = fullname;
    }

    public String getAvatarImage() {
        return AvatarImage;
    }

    public String getCommentID() {
        return CommentID;
    }

    public String getCommentImage() {
        return CommentImage;
    }

    public String getCommentText() {
        return CommentText;
    }

    public String getFullName() {
        return FullName;
    }

    public String getIdentifier() {
        return Identifier;
    }

    // Chat item types 1 and 2 are resolved from the sender: 1 when sent from Aeroguest, otherwise 2
    public int getItemType() {
        // Example: ItemType 2 with SentFromAeroguest true returns 1, and ItemType 1 with it false
        // returns 2. ItemType 0 or 3 is returned unchanged whatever the sender.
        if(ItemType == 1 || ItemType == 2){
            if(isSentFromAeroguest()){
                return 1;
            }
            return 2;
        }
        return ItemType;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public boolean isSentFromAeroguest() {
        return SentFromAeroguest;
    }

    public void setAvatarImage(String avatarImage) {
        AvatarImage = avatarImage;
    }

    public void setCommentID(String commentID) {
        CommentID = commentID;
    }

    public void setCommentImage(String commentImage) {
        CommentImage = commentImage;
    }

    public void setCommentText(String commentText) {
        CommentText = commentText;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setSentFromAeroguest(boolean sentFromAeroguest) {
        SentFromAeroguest = sentFromAeroguest;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }
}
