/*
 * Holds the four views of the raw_gallery layout in final fields and offers static inflate and
 * bind factories for it. No data variable is declared, so callers only read the view fields. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.raw_gallery, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public abstract class RawGalleryBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView editProfileImage;
    @NonNull
    public final ImageView imgGallery;
    @NonNull
    public final RelativeLayout removeItem;

    /**
     * The fields are set once from views the subclass has already located, and _localFieldCount
     * goes to the base class.
     */
    protected RawGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot, ImageView editProfileImage, ImageView imgGallery, RelativeLayout removeItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.editProfileImage = editProfileImage;
        this.imgGallery = imgGallery;
        this.removeItem = removeItem;
    }
    @NonNull
    public static RawGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated card is added to root; a non-null root also
        // supplies layout parameters.
        return ViewDataBinding.<RawGalleryBinding>inflateInternal(inflater, R.layout.raw_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static RawGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the card is detached and has no parent layout parameters.
        return ViewDataBinding.<RawGalleryBinding>inflateInternal(inflater, R.layout.raw_gallery, null, false, component);
    }
    public static RawGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RawGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base lookup for raw_gallery returning a RawGalleryBinding.
        return (RawGalleryBinding)bind(component, view, R.layout.raw_gallery);
    }
}
