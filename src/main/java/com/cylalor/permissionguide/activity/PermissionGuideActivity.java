package com.cylalor.permissionguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;

import permission.guide.NextPageClickListener;
import permission.guide.PageChangeListener;
import permission.guide.PrevPageClickListener;

/**
 * Walks the user through the steps of granting a permission, page by page; finish opens the
 * settings screen passed in the "intent" extra and closes the guide.
 */
public class PermissionGuideActivity extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pg_activity_permission_guide);
        final Intent target = getIntent().getParcelableExtra("intent");
        final String[] steps = getResources().getStringArray(R.array.pg_guide_steps);

        viewPager = findViewById(R.id.pg_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return steps.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(18);
                page.setPadding(48, 48, 48, 48);
                page.setText(steps[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        View prevButton = findViewById(R.id.pg_btn_prev);
        View nextButton = findViewById(R.id.pg_btn_next);
        View finishButton = findViewById(R.id.pg_btn_finish);
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (target != null) {
                    try {
                        startActivity(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });
        PageChangeListener pageChangeListener = new PageChangeListener(this, prevButton, finishButton, nextButton);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });
    }
}
