/*
 * Supplies ViewPager pages whose count and titles come from the title list passed in. Each page is
 * a fresh inflation of the same sticker page layout. It is added to the container on instantiation
 * and removed on destroy. The adapter also relays clicks, passing onClick arguments on to the
 * listener given at construction.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.sound.speaker.volume.booster.equalizer.free.Interface.RecycleviewOnclickListener;
import com.music.sound.speaker.volume.booster.equalizer.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements RecycleviewOnclickListener {

    List<String> listTtile = new ArrayList<>();
    String tag = "";
    RecycleviewOnclickListener listener;
    Context context;

    /**
     * The list is kept by reference, so later changes reach getCount and getPageTitle, though the
     * pager only notices after notifyDataSetChanged.
     */
    public CustomPagerAdapter(Context context, List<String> listTtile, RecycleviewOnclickListener listener, String tag) {
        this.listTtile = listTtile;
        this.listener = listener;
        this.tag = tag;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listTtile.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return object == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return listTtile.get(position);
    }


    // Inflates the page layout and adds it to the container
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        // attachToRoot is false so the view is added exactly once by the addView call below, and
        // the inflated view rather than the container is returned as the page key.
        View layout = inflater.inflate(R.layout.fragment_page_sticker_layout, collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }


    /**
     * Prefixes each asset entry with its folder: path "stickers" with entry "a.png" gives
     * "stickers/a.png". If listing throws IOException, the returned list is empty.
     */
    private static ArrayList<String> addAssetsImages(Context context, String path)  {
        ArrayList<String> list = new ArrayList<>();
        try {
            String[] nameImages = context.getAssets().list(path);
            for (String nameImage:nameImages) list.add(path + File.separator + nameImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }


    @Override
    public void onClick(int value, String name, String link) {
        // With no listener, clicks are silently dropped.
        if (listener != null){
            listener.onClick(value, name, link);
        }
    }
}
