/*
 * Full-screen photo pager. initView reads the address list and the start index from the intent,
 * and builds an adapter that creates one zoomable image view per page and has Glide load into it.
 * It also keeps the toolbar title as position over total. The page listener and the first title
 * both read mUrls, which is never left null.
 */
package com.prironor.main.modulebase.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.view.ZoomImageView;
import com.prironor.main.modulebase.R;

import java.util.ArrayList;

/**
 * Shows photos full screen, one a page, from the addresses in extra "urls", starting at extra
 * "currentPosition" (text, from 0); the title tells which one of how many shows.
 */
@Route(path = "/base/PreviewPhotoActivity")
public class PreviewPhotoActivity extends BaseActivity {

    private ArrayList<String> mUrls;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.base_activity_preview_photo;
    }

    @Override
    protected void initView() {
        mUrls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so getCount and the title never touch null; with
        // no photos the pager simply shows no pages.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.base_preview_photo_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page and destroyItem removes it, so only the pages
                // the pager keeps alive stay attached.
                ZoomImageView image = new ZoomImageView(PreviewPhotoActivity.this);
                Glide.with(PreviewPhotoActivity.this).load(mUrls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setToolbarTitle((position + 1) + "/" + mUrls.size());
            }
        });
        int current;
        try {
            // A missing extra gives null, and parseInt then throws NumberFormatException, so
            // absent or non-numeric text both fall back to page 0.
            current = Integer.parseInt(getIntent().getStringExtra("currentPosition"));
        } catch (NumberFormatException e) {
            current = 0;
        }
        // Clamps the index to the list, e.g. "7" with 3 addresses gives 2. With an empty list, min
        // gives -1 and max lifts it to 0, so the title reads "1/0".
        current = Math.max(0, Math.min(current, mUrls.size() - 1));
        pager.setCurrentItem(current, false);
        // No page-change event fires when the start page is already page 0, so the title is set
        // here directly.
        setToolbarTitle((current + 1) + "/" + mUrls.size());
    }

    @Override
    protected void initEvent() {
    }
}
