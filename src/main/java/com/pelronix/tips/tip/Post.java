/*
 * Holds one tip post and builds it from three sources: a server JSON object, a stored PostEntity,
 * or a Parcel. The JSON constructor reads fields defensively and keeps the whole object in
 * rawJson. The entity and parcel paths copy the fields one by one. pickImageUrl chooses which of
 * the three image URLs to show, and writeToParcel together with the Parcel constructor lets a post
 * travel between components.
 */
package com.pelronix.tips.tip;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelronix.tips.dao.PostEntity;
import com.pelronix.tips.utils.Logger;

import org.json.JSONObject;

public class Post implements Parcelable {
    /**
     * Stays -1 only if the JSON constructor fails before reading id; optInt gives 0 when the id
     * key is absent.
     */
    public int postId = -1;
    public String title;
    public String excerpt;
    public String link;
    public String mediumImageUrl;
    public String coverUrl;
    public String videoImageUrl;
    public int liked;
    public String rawJson;
    public String md5Sign;

    public Post(JSONObject object) {
        // A missing required object stops parsing here and is only logged. For example, if title
        // is absent, link and md5Sign are set but title, excerpt, the image URLs, liked and
        // rawJson stay null or 0.
        try {
            postId = object.optInt("id");
            this.link = object.optString("link");
            this.md5Sign = object.optString("md5sign");
            title = object.getJSONObject("title").optString("rendered");
            excerpt = object.getJSONObject("excerpt").optString("rendered");
            if (object.has("cover")
                    && object.getJSONObject("cover").has("file")) {
                coverUrl = object.getJSONObject("cover").optString("file");
            }
            if (object.has("cover")
                    && object.getJSONObject("cover").has("sizes")
                    && object.getJSONObject("cover").getJSONObject("sizes")
                    .has("medium")
                    && object.getJSONObject("cover").getJSONObject("sizes")
                    .getJSONObject("medium").has("file")) {
                mediumImageUrl = object.getJSONObject("cover")
                        .getJSONObject("sizes").getJSONObject("medium")
                        .optString("file");
            }
            // Runs after the plain cover file is read, so a medium_large size, when present,
            // replaces that value in coverUrl.
            if (object.has("cover")
                    && object.getJSONObject("cover").has("sizes")
                    && object.getJSONObject("cover").getJSONObject("sizes")
                    .has("medium_large")
                    && object.getJSONObject("cover").getJSONObject("sizes")
                    .getJSONObject("medium_large").has("file")) {
                coverUrl = object.getJSONObject("cover").getJSONObject("sizes")
                        .getJSONObject("medium_large").optString("file");
            }
            if (object.has("video")) {
                if (object.getJSONObject("video").has("img_url"))
                    videoImageUrl = object.getJSONObject("video").optString(
                            "img_url");
            }
            liked = object.optInt("liked");
            // Keeps the full server object as text, including keys this class does not parse.
            rawJson = object.toString();
            Logger.log("add " + title);
            if (object.has("gareport")) {
                Logger.log(object.optString("gareport"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Post(PostEntity entity) {
        postId = entity.postId;
        md5Sign = entity.md5Sign;
        title = entity.title;
        excerpt = entity.excerpt;
        link = entity.link;
        mediumImageUrl = entity.mediumImageUrl;
        coverUrl = entity.coverUrl;
        videoImageUrl = entity.videoImageUrl;
        liked = entity.liked;
        rawJson = entity.rawJson;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one must go in
     * the same position in the other.
     */
    protected Post(Parcel in) {
        postId = in.readInt();
        md5Sign = in.readString();
        title = in.readString();
        excerpt = in.readString();
        link = in.readString();
        mediumImageUrl = in.readString();
        coverUrl = in.readString();
        videoImageUrl = in.readString();
        liked = in.readInt();
        rawJson = in.readString();
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Later checks override earlier ones, so the priority is mediumImageUrl, then coverUrl, then
     * videoImageUrl. For example, an empty medium URL, cover c and video v gives c, and all three
     * empty gives an empty string.
     */
    public static String pickImageUrl(Post post) {
        String result = "";
        if (!TextUtils.isEmpty(post.videoImageUrl)) {
            result = post.videoImageUrl;
        }

        if (!TextUtils.isEmpty(post.coverUrl)) {
            result = post.coverUrl;
        }

        if (!TextUtils.isEmpty(post.mediumImageUrl)) {
            result = post.mediumImageUrl;
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postId);
        dest.writeString(md5Sign);
        dest.writeString(title);
        dest.writeString(excerpt);
        dest.writeString(link);
        dest.writeString(mediumImageUrl);
        dest.writeString(coverUrl);
        dest.writeString(videoImageUrl);
        dest.writeInt(liked);
        dest.writeString(rawJson);
    }
}
