/*
 * Holds one tips post parsed from a server JSON object and lets it travel between activities as a
 * Parcelable. Title and excerpt come from "rendered" sub-objects, and image addresses come from
 * the "cover" and "video" objects. writeToParcel and the Parcel constructor must keep the same
 * field order. getImageUrl reduces the three image fields to the single address used for
 * thumbnails.
 */
package zalledex.armworkoutformen.armexercises.tips;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class Post implements Parcelable {

    /**
     * optInt yields 0, not -1, when "id" is missing, so -1 remains only if the JSON constructor
     * fails before its first assignment.
     */
    public int id = -1;
    public String title;
    public String excerpt;
    public String link;
    public String mediumImage;
    public String coverImage;
    public String videoImageUrl;
    public int liked;
    public String md5Sign;

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, md5Sign, title, excerpt,
     * link, three image fields, liked); reordering either side shifts every later value.
     */
    protected Post(Parcel in) {
        id = in.readInt();
        md5Sign = in.readString();
        title = in.readString();
        excerpt = in.readString();
        link = in.readString();
        mediumImage = in.readString();
        coverImage = in.readString();
        videoImageUrl = in.readString();
        liked = in.readInt();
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

    public Post(JSONObject jsonObject){
        try{
            id = jsonObject.optInt("id");
            link = jsonObject.optString("link");
            md5Sign = jsonObject.optString("md5sign");
            // getJSONObject throws when "title" or "excerpt" is absent, and the catch below
            // swallows it, so every field after that point stays null (or 0 for liked).
            title = jsonObject.getJSONObject("title").optString("rendered");
            excerpt = jsonObject.getJSONObject("excerpt").optString("rendered");

            if(jsonObject.has("cover") && jsonObject.getJSONObject("cover").has("file")){
                coverImage = jsonObject.getJSONObject("cover").optString("file");
            }

            if(jsonObject.has("cover") && jsonObject.getJSONObject("cover").has("sizes")
                    && jsonObject.getJSONObject("cover").getJSONObject("sizes").has("medium")
                    && jsonObject.getJSONObject("cover").getJSONObject("sizes").getJSONObject("medium").has("file")){
                mediumImage = jsonObject.getJSONObject("cover").getJSONObject("sizes").getJSONObject("medium").optString("file");
            }


            // Runs after the plain cover "file" check, so the medium_large file replaces it when
            // present and the full cover file is only a fallback.
            if(jsonObject.has("cover") && jsonObject.getJSONObject("cover").has("sizes")
                    && jsonObject.getJSONObject("cover").getJSONObject("sizes").has("medium_large")
                    && jsonObject.getJSONObject("cover").getJSONObject("sizes").getJSONObject("medium_large").has("file")){
                coverImage = jsonObject.getJSONObject("cover").getJSONObject("sizes").getJSONObject("medium_large").optString("file");
            }

            if(jsonObject.has("video") && jsonObject.getJSONObject("video").has("img_url")){
                videoImageUrl = jsonObject.getJSONObject("video").optString("img_url");
            }

            liked = jsonObject.optInt("liked");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each later non-empty field overwrites the earlier pick, giving the priority mediumImage,
     * then coverImage, then videoImageUrl; a post with a video image and a cover returns the
     * cover, and a post with none returns "".
     */
    public static String getImageUrl(Post post){
        String imgUrl = "";
        if(!TextUtils.isEmpty(post.videoImageUrl)){
            imgUrl = post.videoImageUrl;
        }

        if(!TextUtils.isEmpty(post.coverImage)){
            imgUrl = post.coverImage;
        }

        if(!TextUtils.isEmpty(post.mediumImage)){
            imgUrl = post.mediumImage;
        }

        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(md5Sign);
        dest.writeString(title);
        dest.writeString(excerpt);
        dest.writeString(link);
        dest.writeString(mediumImage);
        dest.writeString(coverImage);
        dest.writeString(videoImageUrl);
        dest.writeInt(liked);
    }
}
