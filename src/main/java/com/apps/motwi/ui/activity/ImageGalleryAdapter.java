/*
 * A RecyclerView adapter showing ImageLists entries as gallery tiles. Entries whose type is "1"
 * are image tiles loaded with Glide from a URL or a local file, and every other entry is an add
 * tile with a fixed icon. Clicks go to the AddItemClick callback with action "3" for an image
 * tile's remove button and "1" for an add tile. The adapter keeps the caller's list by reference,
 * and the setter and mutators change that same list and notify the view.
 */
package com.apps.motwi.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.databinding.RawGalleryBinding;
import com.apps.motwi.model.ImageLists;
import com.apps.motwi.utility.interfaces.AddItemClick;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

class ImageGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ImageLists> lists;
    private Context context;
    private AddItemClick<ImageLists> itemClick;


    /**
     * No list is set here; getItemCount returns 0 until setLists is called.
     */
    public ImageGalleryAdapter(Context ctx, AddItemClick<ImageLists> click) {
        this.context = ctx;
        this.itemClick = click;

    }

    /**
     * Stores the caller's list itself, so removeItem and AddItem change the caller's data.
     */
    public void setLists(List<ImageLists> mItems) {
        this.lists = mItems;
        notifyDataSetChanged();
    }

    /**
     * Notifies only the removed row so RecyclerView can animate it; pos must be a valid index or
     * remove throws.
     */
    public void removeItem(int pos) {
        lists.remove(pos);
        notifyItemRemoved(pos);
    }

    public void AddItem(ImageLists item) {

        // Inserting at index 1 keeps the entry at index 0 first; with a null or empty list the
        // exception is caught and printed, and the item is not added.
        try {
            lists.add(1, item);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int VIEW_ITEM = 1;
    private int VIEW_ADD_ITEM = 2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RawGalleryBinding rawBinding;
        RecyclerView.ViewHolder viewHolder;

        // Both branches inflate the same layout; the view type only picks the holder class, which
        // sets the click behaviour.
        if (viewType == VIEW_ADD_ITEM) {
          rawBinding = DataBindingUtil.inflate(layoutInflater, R.layout.raw_gallery, parent, false);
          viewHolder= new AddItemHolder(rawBinding);
        }
        else
        {
            rawBinding = DataBindingUtil.inflate(layoutInflater, R.layout.raw_gallery, parent, false);
            viewHolder= new ItemHolder(rawBinding);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A type equal to "1", ignoring case, is an image tile; any other value is an add tile.
        if (lists.get(position).getType().equalsIgnoreCase("1")) {
            return VIEW_ITEM;
        } else {
            return VIEW_ADD_ITEM;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            // A path containing "http" is given to Glide as a string; any other path is wrapped as
            // a file Uri.
            if (lists.get(position).getPath().contains("http")) {
                Glide.with(context).load(lists.get(position).getPath()).into(((ItemHolder) holder).binding.imgGallery);
            } else {
                Glide.with(context).load(Uri.fromFile(new File(lists.get(position).getPath()))).into(((ItemHolder) holder).binding.imgGallery);
            }
        } else if (holder instanceof AddItemHolder) {
            AddItemHolder itemHolder = (AddItemHolder) holder;
            itemHolder.binding.removeItem.setVisibility(View.GONE);
            itemHolder.binding.imgGallery.setImageResource(R.drawable.ic_add);
            // The add icon is sized to 60 by 60 raw pixels, not density-independent units.
            itemHolder.binding.imgGallery.getLayoutParams().width = 60;
            itemHolder.binding.imgGallery.getLayoutParams().height = 60;

        }


    }



    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so the view draws nothing before data
        // arrives.
        return (lists != null && lists.size() > 0) ? lists.size() : 0;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        RawGalleryBinding binding;

        public ItemHolder(RawGalleryBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.removeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    try {
                        int position = ItemHolder.this.getAdapterPosition();
                        ImageLists items = lists.get(position);
                        // Sends action "3", the position minus one as a string, and the raw
                        // position; removing the tile at position 2 sends "1" and 2.
                        itemClick.onItemClick(items, "3", position - 1 + "", position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    private class AddItemHolder extends RecyclerView.ViewHolder {
        RawGalleryBinding binding;

        public AddItemHolder(RawGalleryBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    try {

                        // getAdapterPosition can return -1 while layout is changing; lists.get
                        // then throws, and the catch only prints the trace.
                        int position = AddItemHolder.this.getAdapterPosition();
                        ImageLists items = lists.get(position);
                        itemClick.onItemClick(items, "1", position + "", position);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
