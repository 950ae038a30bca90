/*
 * Holds typed references to the views of the activity_chat_message_list layout, plus one bindable
 * AppThemeData variable, so an activity can reach its chat list screen without looking views up by
 * id. Every static inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * resource, and both bind overloads end in ViewDataBinding.bind with the same resource, so all
 * entry points yield an instance tied to one layout. The constructor stores each view once in a
 * final field. The theme value lives in the protected mAppThemeData field, which only a concrete
 * subclass writes through setAppThemeData and which getAppThemeData reads back.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.model.AppThemeData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setAppThemeData has no body here. A concrete subclass must supply it, and
 * instances are obtained through the static inflate and bind methods rather than by calling the
 * protected constructor directly.
 */
public abstract class ActivityChatMessageListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final RelativeLayout backImage;

    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView btnAddChat;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final ImageView btnFilter;

    @NonNull
    public final ImageView btnFilterWhite;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final ConstraintLayout constraint1;

    @NonNull
    public final ConstraintLayout constraint2;

    @NonNull
    public final RelativeLayout countLayout;

    @NonNull
    public final ImageView downImage;

    @NonNull
    public final ImageView drawerImage;

    /**
     * One of two EditText fields in this binding; the other is inputSearch, and each refers to its
     * own view.
     */
    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final CircleImageView imProfile;

    @NonNull
    public final ShapeableImageView imgChat;

    @NonNull
    public final ShapeableImageView imgGroup;

    @NonNull
    public final ImageView imgRoadFrnd;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final EditText inputSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final ImageView ivOnlineStatus;

    @NonNull
    public final ImageView ivdFriend;

    @NonNull
    public final ConstraintLayout layoutPopUp;

    @NonNull
    public final MaterialTextView lblAllMsg;

    @NonNull
    public final MaterialTextView lblChat;

    @NonNull
    public final MaterialTextView lblGroup;

    @NonNull
    public final MaterialTextView lblUnread;

    @NonNull
    public final View lineEdit;

    @NonNull
    public final View lineGrp;

    @NonNull
    public final LinearLayout linearRecycle;

    @NonNull
    public final LinearLayout linearRecycleSupport;

    @NonNull
    public final LinearLayout llChat;

    @NonNull
    public final LinearLayout llCreateFrnd;

    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final LinearLayout llGroupMenu;

    @NonNull
    public final LinearLayout llMsgMenu;

    @NonNull
    public final LinearLayout llRoadFrnd;

    @NonNull
    public final LinearLayout llUnread;

    @NonNull
    public final ConstraintLayout msgLayout;

    @NonNull
    public final TextView noData;

    @NonNull
    public final ProgressBar pbLoadingCommon;

    @NonNull
    public final RecyclerView recMessages;

    @NonNull
    public final RecyclerView recUnreadMessages;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RelativeLayout rowFG;

    @NonNull
    public final RelativeLayout rowWA;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * searchLayout, searchMbp and searchlayout are separate fields; searchLayout and searchlayout
     * differ only in letter case and also in type, LinearLayout versus ConstraintLayout.
     */
    @NonNull
    public final LinearLayout searchMbp;

    @NonNull
    public final ConstraintLayout searchlayout;

    @NonNull
    public final ConstraintLayout supportLayout;

    @NonNull
    public final TextView textCreateGroup;

    @NonNull
    public final TextView textNewFriends;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLastMsg;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView txtAllmsg;

    @NonNull
    public final TextView txtChatWithFrnd;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtCrtFrndGrp;

    @NonNull
    public final TextView txtFrienTitile;

    @NonNull
    public final TextView txtRoadGrp;

    @NonNull
    public final TextView txtSupport;

    @NonNull
    public final TextView txtTitle;

    /**
     * view and vieww are plain View references with no more specific type, so only base View
     * methods are available on them without a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View vieww;

    @NonNull
    public final TextView waName;

    @NonNull
    public final CircleImageView waimProfile;

    @NonNull
    public final ConstraintLayout wasupportLayout;

    @Bindable
    protected AppThemeData mAppThemeData;

    /**
     * Takes the binding component, the root view and the local field count for the base class,
     * followed by one argument per view field. Many parameters share a type, such as the ImageView
     * run from btnAdd to btnSearch, so a caller that swaps two of them still compiles but wires
     * the wrong view into a field; argument order must follow this parameter list exactly.
     */
    protected ActivityChatMessageListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, RelativeLayout backImage, ImageView btnAdd,
        ImageView btnAddChat, ImageView btnClear, ImageView btnFilter, ImageView btnFilterWhite,
        ImageView btnSearch, ConstraintLayout constraint1, ConstraintLayout constraint2,
        RelativeLayout countLayout, ImageView downImage, ImageView drawerImage, EditText edtSearch,
        CircleImageView imProfile, ShapeableImageView imgChat, ShapeableImageView imgGroup,
        ImageView imgRoadFrnd, RelativeLayout innerLayout, EditText inputSearch, ImageView ivBack,
        ImageView ivClose, ImageView ivGroup, ImageView ivOnlineStatus, ImageView ivdFriend,
        ConstraintLayout layoutPopUp, MaterialTextView lblAllMsg, MaterialTextView lblChat,
        MaterialTextView lblGroup, MaterialTextView lblUnread, View lineEdit, View lineGrp,
        LinearLayout linearRecycle, LinearLayout linearRecycleSupport, LinearLayout llChat,
        LinearLayout llCreateFrnd, LinearLayout llGroup, LinearLayout llGroupMenu,
        LinearLayout llMsgMenu, LinearLayout llRoadFrnd, LinearLayout llUnread,
        ConstraintLayout msgLayout, TextView noData, ProgressBar pbLoadingCommon,
        RecyclerView recMessages, RecyclerView recUnreadMessages, CoordinatorLayout rootLayout,
        RelativeLayout rowFG, RelativeLayout rowWA, LinearLayout searchLayout,
        LinearLayout searchMbp, ConstraintLayout searchlayout, ConstraintLayout supportLayout,
        TextView textCreateGroup, TextView textNewFriends, TextView tvDate, TextView tvLastMsg,
        TextView tvUserName, TextView txtAllmsg, TextView txtChatWithFrnd, TextView txtCount,
        TextView txtCrtFrndGrp, TextView txtFrienTitile, TextView txtRoadGrp, TextView txtSupport,
        TextView txtTitle, View view, View vieww, TextView waName, CircleImageView waimProfile,
        ConstraintLayout wasupportLayout) {
        // Java requires the superclass constructor to run first. It hands ViewDataBinding the
        // component, root and field count it uses to manage the binding.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments that follow copy each parameter into the field of the same name, which
        // is the only place the final view fields can be set.
        this.appbar = appbar;
        this.backImage = backImage;
        this.btnAdd = btnAdd;
        this.btnAddChat = btnAddChat;
        this.btnClear = btnClear;
        this.btnFilter = btnFilter;
        this.btnFilterWhite = btnFilterWhite;
        this.btnSearch = btnSearch;
        this.constraint1 = constraint1;
        this.constraint2 = constraint2;
        this.countLayout = countLayout;
        this.downImage = downImage;
        this.drawerImage = drawerImage;
        this.edtSearch = edtSearch;
        this.imProfile = imProfile;
        this.imgChat = imgChat;
        this.imgGroup = imgGroup;
        this.imgRoadFrnd = imgRoadFrnd;
        this.innerLayout = innerLayout;
        this.inputSearch = inputSearch;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivGroup = ivGroup;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivdFriend = ivdFriend;
        this.layoutPopUp = layoutPopUp;
        this.lblAllMsg = lblAllMsg;
        this.lblChat = lblChat;
        this.lblGroup = lblGroup;
        this.lblUnread = lblUnread;
        this.lineEdit = lineEdit;
        this.lineGrp = lineGrp;
        this.linearRecycle = linearRecycle;
        this.linearRecycleSupport = linearRecycleSupport;
        this.llChat = llChat;
        this.llCreateFrnd = llCreateFrnd;
        this.llGroup = llGroup;
        this.llGroupMenu = llGroupMenu;
        this.llMsgMenu = llMsgMenu;
        this.llRoadFrnd = llRoadFrnd;
        this.llUnread = llUnread;
        this.msgLayout = msgLayout;
        this.noData = noData;
        this.pbLoadingCommon = pbLoadingCommon;
        this.recMessages = recMessages;
        this.recUnreadMessages = recUnreadMessages;
        this.rootLayout = rootLayout;
        this.rowFG = rowFG;
        this.rowWA = rowWA;
        this.searchLayout = searchLayout;
        this.searchMbp = searchMbp;
        this.searchlayout = searchlayout;
        this.supportLayout = supportLayout;
        this.textCreateGroup = textCreateGroup;
        this.textNewFriends = textNewFriends;
        this.tvDate = tvDate;
        this.tvLastMsg = tvLastMsg;
        this.tvUserName = tvUserName;
        this.txtAllmsg = txtAllmsg;
        this.txtChatWithFrnd = txtChatWithFrnd;
        this.txtCount = txtCount;
        this.txtCrtFrndGrp = txtCrtFrndGrp;
        this.txtFrienTitile = txtFrienTitile;
        this.txtRoadGrp = txtRoadGrp;
        this.txtSupport = txtSupport;
        this.txtTitle = txtTitle;
        this.view = view;
        this.vieww = vieww;
        this.waName = waName;
        this.waimProfile = waimProfile;
        this.wasupportLayout = wasupportLayout;
    }

    /**
     * The implementing subclass decides how a new theme value is stored and applied. Passing null
     * is allowed by the annotation, and getAppThemeData then returns null as well.
     */
    public abstract void setAppThemeData(@Nullable AppThemeData appThemeData);

    /**
     * Returns whatever value the subclass last stored, or null if setAppThemeData has never been
     * called or was last given null.
     */
    @Nullable
    public AppThemeData getAppThemeData() {
        return mAppThemeData;
    }

    /**
     * Uses the default component and passes control to the two-argument overload, which supplies a
     * null parent and attachToRoot false. The inflated tree is therefore returned detached from
     * any parent.
     */
    @NonNull
    public static ActivityChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated hierarchy is added to root.
     * When root is null, nothing is attached whatever the flag says.
     */
    @NonNull
    public static ActivityChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every other inflate overload arrives here or at its two-argument sibling. The layout
     * resource id is fixed, so the caller cannot pick a different layout.
     */
    @NonNull
    @Deprecated
    public static ActivityChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatMessageListBinding>inflateInternal(inflater, R.layout.activity_chat_message_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Hard-codes a null parent and attachToRoot false. The result is identical to the
        // four-argument overload called with null and false.
        return ViewDataBinding.<ActivityChatMessageListBinding>inflateInternal(inflater, R.layout.activity_chat_message_list, null, false, component);
    }

    /**
     * Wraps a view hierarchy that already exists instead of inflating a new one, using the default
     * component. The view passed in is expected to be the root of an inflated
     * activity_chat_message_list layout.
     */
    public static ActivityChatMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatMessageListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind returns the general ViewDataBinding type, so the cast narrows the
        // result to this class before returning it.
        return (ActivityChatMessageListBinding)bind(component, view, R.layout.activity_chat_message_list);
    }
}
