package com.pelronix.tips.tip;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelronix.tips.R;
import com.pelronix.tips.tip.detail.TipDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tip list: the posts TipsOperator has loaded, read afresh whenever the list asks how many it
 * shows (posts loaded while the list is open show at its next refresh), each with its picture,
 * title and excerpt. A click opens the post in TipDetailActivity.
 */
public class TipAdapter extends RecyclerView.Adapter<TipAdapter.PostHolder> {

    private final Context context;
    /** The loaded posts as getItemCount last read them. */
    private List<Post> posts = new ArrayList<>();

    public TipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the posts that TipsOperator has loaded by now.
     */
    public void loadData() {
        notifyDataSetChanged();
    }

    /**
     * The ids of the posts at positions 0..position.
     */
    public Set<Integer> getPostIdsUntil(int position) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = 0; i <= position && i < posts.size(); i++) {
            ids.add(posts.get(i).postId);
        }
        return ids;
    }

    public void release() {
        posts.clear();
    }

    @Override
    public int getItemCount() {
        // the first getLoadedCount() posts of TipsOperator
        List<Post> all = TipsOperator.getInstance().getPosts();
        posts = all.subList(0, Math.min(TipsOperator.getInstance().getLoadedCount(), all.size()));
        return posts.size();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        final Post post = posts.get(position);
        final int index = position;
        holder.titleView.setText(post.title == null ? "" : Html.fromHtml(post.title));
        holder.excerptView.setText(post.excerpt == null ? "" : Html.fromHtml(post.excerpt));
        final String imageUrl = Post.pickImageUrl(post);
        Glide.with(context).load(imageUrl).placeholder(R.drawable.tips_default_image).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TipDetailActivity.class);
                intent.putExtra("extra_post_position", index);
                intent.putExtra("extra_cache_image_url", imageUrl);
                context.startActivity(intent);
            }
        });
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleView;
        final TextView excerptView;

        PostHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tips_post_image);
            titleView = itemView.findViewById(R.id.tips_post_title);
            excerptView = itemView.findViewById(R.id.tips_post_excerpt);
        }
    }
}
