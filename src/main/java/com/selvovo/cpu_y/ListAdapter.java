/*
 * Turns a list of ListItem records into ListView rows, picking one of four row layouts for each
 * item from its type. getItemViewType and getViewTypeCount tell the list how many row kinds exist,
 * so a recycled view handed to getView comes from a row of the same kind. That is what lets each
 * branch reuse the ViewHolder kept in the view's tag. Image rows map the item's imageNumber to a
 * drawable through a fixed table. The adapter keeps the caller's list reference, so edits to those
 * items show after notifyDataSetChanged.
 */
package com.selvovo.cpu_y;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    int resource;
    ArrayList<ListItem> MyItemList;


    /**
     * Indexed by ListItem.imageNumber, and the order must match the numbers stored there. The
     * table has 24 entries, so valid numbers run from 0 to 23. Entry 0 is the empty logo, which is
     * the value ListItem's constructor sets.
     */
    private Integer[] imgid = {
        R.drawable.logo_empty,
        R.drawable.logo_arm,
        R.drawable.logo_mips,
        R.drawable.logo_intel,
        R.drawable.logo_arm_cortex,
        R.drawable.logo_qualcomm_snap,
        R.drawable.logo_samsung_exynos,
        R.drawable.logo_ti_omap,
		R.drawable.logo_st_novathor,
		R.drawable.logo_nvidia_tegra,
		R.drawable.logo_nvidia_tegra3,
        R.drawable.logo_mediatek,
        R.drawable.logo_rockchip,
        R.drawable.logo_intel_atom_v2,
        R.drawable.logo_intel_atom_v4,
        R.drawable.logo_hisilicon,
		R.drawable.logo_marvell,
		R.drawable.logo_mediatek_helio,
        R.drawable.logo_spreadtrum,
        R.drawable.logo_google_tensor,
        R.drawable.logo_mediatek_dimensity,
        R.drawable.logo_unisoc,
        R.drawable.logo_qualcomm_snap_2,
        R.drawable.logo_qualcomm_snap_8_elite
    };

    public ListAdapter(Context context, int layout, ArrayList<ListItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.resource = layout;
        this.MyItemList = list;
    }

    @Override
    public int getCount() {
        return this.MyItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.MyItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Yields 0 to 3 for the four types in ListItem; ListView requires each value to lie below
        // getViewTypeCount.
        return MyItemList.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return ListItem.TYPE_MAX_COUNT;
    }

    /**
     * Only one of the four holder variables is used per call. A non-null convertView was built by
     * the same branch for an earlier row, so its tag holds a holder with the fields that branch
     * fills.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holderA = null;
        ViewHolder holderB = null;
        ViewHolder holderC = null;
        ViewHolder holderD = null;
        ListItem item = MyItemList.get(position);
        int type = item.type;
        View v = convertView;
        // A type outside the four cases takes no branch and returns convertView unchanged, which
        // may be null.
        switch(type) {
            case ListItem.TYPE_ITEM_A:
                if (v == null) {
                    holderA = new ViewHolder();
                    // Inflated without a parent view; the ListView attaches the row after getView
                    // returns it.
                    v =  this.inflater.inflate(R.layout.listitem, null);
                    holderA.name = v.findViewById(R.id.name);
                    holderA.description = v.findViewById(R.id.description);
                    v.setTag(holderA);
                } else {
                    holderA = (ViewHolder)v.getTag();
                }
                holderA.name.setText(item.name);
                holderA.description.setText(item.description);
                break;

            case ListItem.TYPE_ITEM_B:
                if (v == null) {
                    holderB = new ViewHolder();
                    v = this.inflater.inflate(R.layout.listitem2, null);
                    holderB.name = v.findViewById(R.id.name);
                    holderB.description = v.findViewById(R.id.description);
                    v.setTag(holderB);
                } else {
                    holderB = (ViewHolder) v.getTag();
                }
                holderB.name.setText(item.name);
                holderB.description.setText(item.description);
                break;

            case ListItem.TYPE_ITEM_C:
                if (v == null) {
                    holderC = new ViewHolder();
                    v = this.inflater.inflate(R.layout.listitem3, null);
                    // Image rows show a logo in place of a name, so this holder's name field stays
                    // unset.
                    holderC.image = v.findViewById(R.id.img);
                    holderC.description = v.findViewById(R.id.description);
                    v.setTag(holderC);
                } else {
                    holderC = (ViewHolder) v.getTag();
                }
                // For example, imageNumber 3 selects logo_intel, while a number below 0 or above
                // 23 throws ArrayIndexOutOfBoundsException.
                holderC.image.setImageResource(imgid[item.imageNumber]);
                holderC.description.setText(item.description);
                break;

            case ListItem.TYPE_ITEM_D:
                if (v == null) {
                    holderD = new ViewHolder();
                    v = this.inflater.inflate(R.layout.listitem4, null);
                    holderD.name = v.findViewById(R.id.name);
                    holderD.description = v.findViewById(R.id.description);
                    v.setTag(holderD);
                } else {
                    holderD = (ViewHolder) v.getTag();
                }
                holderD.name.setText(item.name);
                holderD.description.setText(item.description);
                break;
        }

        return v;
    }
}
