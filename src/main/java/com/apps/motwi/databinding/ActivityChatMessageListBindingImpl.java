/*
 * Applies an AppThemeData value to the chat message list screen, recoloring its views for dark or
 * light mode. The constructor maps the inflated layout into 71 view slots and passes them to the
 * superclass. It then calls invalidateAll so a first pass is scheduled. setAppThemeData stores the
 * theme and sets a dirty bit. executeBindings later takes and clears the pending bits under the
 * instance lock. It then picks colors and drawables from the theme's dark mode flag and applies
 * them to the twenty views in slots 0 to 19. The dirty-flag field is the state shared between
 * these methods, and every read or write of it is wrapped in synchronized on this instance.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.app.mbpConnect.R;

/**
 * Only one variable, AppThemeData, is bindable here. No observable fields are watched, so editing
 * an AppThemeData object in place does not recolor anything until setAppThemeData is called again.
 */
public class ActivityChatMessageListBindingImpl extends ActivityChatMessageListBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots. Slots 20 to 70 come from this table; slots 0 to 19 are the
     * views that executeBindings recolors.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineEdit, 20);
        sViewsWithIds.put(R.id.llUnread, 21);
        sViewsWithIds.put(R.id.llChat, 22);
        sViewsWithIds.put(R.id.imgChat, 23);
        sViewsWithIds.put(R.id.lineGrp, 24);
        sViewsWithIds.put(R.id.llGroup, 25);
        sViewsWithIds.put(R.id.imgGroup, 26);
        sViewsWithIds.put(R.id.msgLayout, 27);
        sViewsWithIds.put(R.id.drawer_image, 28);
        sViewsWithIds.put(R.id.layoutPopUp, 29);
        sViewsWithIds.put(R.id.down_image, 30);
        sViewsWithIds.put(R.id.btn_search, 31);
        sViewsWithIds.put(R.id.btn_add, 32);
        sViewsWithIds.put(R.id.searchlayout, 33);
        sViewsWithIds.put(R.id.ivBack, 34);
        sViewsWithIds.put(R.id.btnClear, 35);
        sViewsWithIds.put(R.id.search_layout, 36);
        sViewsWithIds.put(R.id.txtSupport, 37);
        sViewsWithIds.put(R.id.searchMbp, 38);
        sViewsWithIds.put(R.id.edt_search, 39);
        sViewsWithIds.put(R.id.iv_close, 40);
        sViewsWithIds.put(R.id.btn_filter, 41);
        // Some entries use the com.apps.motwi R class while most use the imported R class. Both
        // are plain int keys in the same SparseIntArray, so if two ids had the same value, the
        // later put would overwrite the earlier slot.
        sViewsWithIds.put(com.apps.motwi.R.id.btn_filter_white, 42);
        sViewsWithIds.put(R.id.supportLayout, 43);
        sViewsWithIds.put(com.apps.motwi.R.id.imProfile, 44);
        sViewsWithIds.put(com.apps.motwi.R.id.iv_online_status, 45);
        sViewsWithIds.put(R.id.tvLastMsg, 46);
        sViewsWithIds.put(R.id.tvDate, 47);
        sViewsWithIds.put(R.id.countLayout, 48);
        sViewsWithIds.put(R.id.txtCount, 49);
        sViewsWithIds.put(R.id.llCreateFrnd, 50);
        sViewsWithIds.put(R.id.imgRoadFrnd, 51);
        sViewsWithIds.put(R.id.txtChatWithFrnd, 52);
        sViewsWithIds.put(R.id.rec_messages, 53);
        sViewsWithIds.put(R.id.rec_unread_messages, 54);
        sViewsWithIds.put(R.id.pbLoadingCommon, 55);
        sViewsWithIds.put(R.id.btn_add_chat, 56);
        sViewsWithIds.put(com.apps.motwi.R.id.linear_recycle_support, 57);
        sViewsWithIds.put(R.id.rowWA, 58);
        sViewsWithIds.put(R.id.wasupportLayout, 59);
        sViewsWithIds.put(com.apps.motwi.R.id.waimProfile, 60);
        sViewsWithIds.put(R.id.waName, 61);
        sViewsWithIds.put(R.id.constraint1, 62);
        sViewsWithIds.put(com.apps.motwi.R.id.ivGroup, 63);
        sViewsWithIds.put(R.id.textCreateGroup, 64);
        sViewsWithIds.put(R.id.constraint2, 65);
        sViewsWithIds.put(com.apps.motwi.R.id.ivdFriend, 66);
        sViewsWithIds.put(R.id.textNewFriends, 67);
        sViewsWithIds.put(R.id.linear_recycle, 68);
        sViewsWithIds.put(R.id.txtFrienTitile, 69);
        sViewsWithIds.put(R.id.view, 70);
    }

    /**
     * mapBindings walks the root view tree and fills an array of 71 slots. That count must stay
     * above the highest slot used (70), or the indexed reads in the private constructor go out of
     * range.
     */
    public ActivityChatMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private ActivityChatMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter, so this argument
        // order must match that constructor exactly. A view whose type differs in the layout
        // throws ClassCastException here. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.EditText) bindings[39]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[44]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[61]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            );
        // Clears the tags on the twenty views in slots 0 to 19, the same views that get theme
        // colors and drawables in executeBindings.
        this.appbar.setTag(null);
        this.backImage.setTag(null);
        this.innerLayout.setTag(null);
        this.inputSearch.setTag(null);
        this.lblAllMsg.setTag(null);
        this.lblChat.setTag(null);
        this.lblGroup.setTag(null);
        this.lblUnread.setTag(null);
        this.llGroupMenu.setTag(null);
        this.llMsgMenu.setTag(null);
        this.llRoadFrnd.setTag(null);
        this.noData.setTag(null);
        this.rootLayout.setTag(null);
        this.rowFG.setTag(null);
        this.tvUserName.setTag(null);
        this.txtAllmsg.setTag(null);
        this.txtCrtFrndGrp.setTag(null);
        this.txtRoadGrp.setTag(null);
        this.txtTitle.setTag(null);
        this.vieww.setTag(null);
        // Stores this binding on the root view; this must come after the superclass call that
        // records the root.
        setRootTag(root);
        // Schedules the first full pass so the views get colors even if setAppThemeData is never
        // called. In that case the theme is null and light mode is used.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2. That bit falls inside the 0x3 mask tested in
     * executeBindings, so the next pass recomputes every themed value whether or not a theme was
     * set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether from setAppThemeData or invalidateAll, means executeBindings
        // still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false and changes nothing. The
        // cast throws ClassCastException for a value that is not an AppThemeData, while null
        // passes through.
        if (2 == variableId) {
            setAppThemeData((com.apps.motwi.model.AppThemeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppThemeData(@Nullable com.apps.motwi.model.AppThemeData AppThemeData) {
        // The field is written before the dirty bit is set, so the next executeBindings sees the
        // new theme.
        this.mAppThemeData = AppThemeData;
        synchronized(this) {
            // Bit 0x1 marks the theme as changed. It is OR'd in so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered (0 was passed to super), so no field change
        // can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass sets
        // its bit again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are only applied when the 0x3 check passes, and in that case each one is
        // overwritten first.
        int appbarApp_mainBg = 0;
        int vieww_lineColor = 0;
        int tvUserNameApp_gradientRadiusCenterColor = 0;
        int txtAllmsgApp_boxText = 0;
        int innerLayApp_bottomBarBg = 0;
        int txtRoadApp_bottomViewTextColor = 0;
        int inputSearchApp_textColor = 0;
        android.graphics.drawable.Drawable backImg_white_black = null;
        int noDataApp_buttonTextColor = 0;
        int lblChatApp_gradientTopColor = 0;
        int txtCrtGrpApp_bottomViewTextColor = 0;
        android.graphics.drawable.Drawable llMsgMenuApp_bg = null;
        android.graphics.drawable.Drawable llRoadFrnd_bg = null;
        android.graphics.drawable.Drawable rowFG_bg = null;
        int lblUnreadApp_buttonBgColor = 0;
        int txtTitleApp_textWhite_textColor = 0;
        android.graphics.drawable.Drawable llGrpMenuApp_bg = null;
        int lblGroupApp_bottomBarBg = 0;
        int lblAllMsgApp_textColor = 0;
        boolean appThemeDataDarkMode = false;
        // Reads the theme once into a local so the whole pass uses one value even if
        // setAppThemeData replaces the field meanwhile.
        com.apps.motwi.model.AppThemeData appThemeData = mAppThemeData;

        // The mask 0x3 covers bit 0x1 from setAppThemeData and bit 0x2 from invalidateAll, so
        // either cause recomputes every themed value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (appThemeData != null) {
                    // a missing dark mode value counts as light mode
                    appThemeDataDarkMode = androidx.databinding.ViewDataBinding.safeUnbox(appThemeData.isDarkMode());
                }
            if((dirtyFlags & 0x3L) != 0) {
                // mark the expressions of the chosen theme branch as dirty
                if(appThemeDataDarkMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // Example: with no theme set, or with isDarkMode returning null or false, appbar
                // gets bg_card_light and each text color below resolves to morbidello_text_black.
                // With true, appbar gets bg_card_dark and the text colors resolve to
                // morbidello_text_white.
                appbarApp_mainBg = getColorFromResource(appbar, appThemeDataDarkMode ? com.apps.motwi.R.color.bg_card_dark : com.apps.motwi.R.color.bg_card_light);
                txtAllmsgApp_boxText = appThemeDataDarkMode ? getColorFromResource(txtAllmsg, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(txtAllmsg, com.apps.motwi.R.color.morbidello_text_black);
                txtRoadApp_bottomViewTextColor = appThemeDataDarkMode ? getColorFromResource(txtRoadGrp, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(txtRoadGrp, com.apps.motwi.R.color.morbidello_text_black);
                lblGroupApp_bottomBarBg = appThemeDataDarkMode ? getColorFromResource(lblGroup, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(lblGroup, com.apps.motwi.R.color.morbidello_text_black);
                txtCrtGrpApp_bottomViewTextColor = appThemeDataDarkMode ? getColorFromResource(txtCrtFrndGrp, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(txtCrtFrndGrp, com.apps.motwi.R.color.morbidello_text_black);
                lblUnreadApp_buttonBgColor = appThemeDataDarkMode ? getColorFromResource(lblUnread, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(lblUnread, com.apps.motwi.R.color.morbidello_text_black);
                // The divider color is the same in both modes, but it is still reapplied on every
                // full pass.
                vieww_lineColor = getColorFromResource(vieww, com.apps.motwi.R.color.transparent1);
                // Drawables are loaded through AppCompatResources using each view's own context,
                // so they resolve against that view's theme.
                rowFG_bg = appThemeDataDarkMode ? AppCompatResources.getDrawable(rowFG.getContext(), com.apps.motwi.R.drawable.transparant_radious_dark_mbp) : AppCompatResources.getDrawable(rowFG.getContext(), com.apps.motwi.R.drawable.transparant_radious_white);
                lblAllMsgApp_textColor = appThemeDataDarkMode ? getColorFromResource(lblAllMsg, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(lblAllMsg, com.apps.motwi.R.color.morbidello_text_black);
                tvUserNameApp_gradientRadiusCenterColor = appThemeDataDarkMode ? getColorFromResource(tvUserName, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(tvUserName, com.apps.motwi.R.color.morbidello_text_black);
                txtTitleApp_textWhite_textColor = getColorFromResource(txtTitle, appThemeDataDarkMode ? com.apps.motwi.R.color.morbidello_text_white : com.apps.motwi.R.color.morbidello_text_black);
                llGrpMenuApp_bg = appThemeDataDarkMode ? AppCompatResources.getDrawable(llGroupMenu.getContext(), com.apps.motwi.R.drawable.transparant_radious_dark_mbp_line) : AppCompatResources.getDrawable(llGroupMenu.getContext(), com.apps.motwi.R.drawable.transparant_radious_white_mbp_line);
                backImg_white_black = AppCompatResources.getDrawable(backImage.getContext(), appThemeDataDarkMode ? com.apps.motwi.R.drawable.roundclose_dark_mbp : com.apps.motwi.R.drawable.roundclose_light_mbp);
                // The inner layout background follows the screen colors (screen_bg_dark or
                // screen_bg_light), not the card colors used for the app bar.
                innerLayApp_bottomBarBg = appThemeDataDarkMode ? getColorFromResource(innerLayout, com.apps.motwi.R.color.screen_bg_dark) : getColorFromResource(innerLayout, com.apps.motwi.R.color.screen_bg_light);
                llRoadFrnd_bg = appThemeDataDarkMode ? AppCompatResources.getDrawable(llRoadFrnd.getContext(), com.apps.motwi.R.drawable.transparant_radious_dark_mbp) : AppCompatResources.getDrawable(llRoadFrnd.getContext(), com.apps.motwi.R.drawable.transparant_radious_white);
                lblChatApp_gradientTopColor = appThemeDataDarkMode ? getColorFromResource(lblChat, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(lblChat, com.apps.motwi.R.color.morbidello_text_black);
                noDataApp_buttonTextColor = appThemeDataDarkMode ? getColorFromResource(noData, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(noData, com.apps.motwi.R.color.morbidello_text_black);
                inputSearchApp_textColor = appThemeDataDarkMode ? getColorFromResource(inputSearch, com.apps.motwi.R.color.morbidello_text_white) : getColorFromResource(inputSearch, com.apps.motwi.R.color.morbidello_text_black);
                llMsgMenuApp_bg = AppCompatResources.getDrawable(llMsgMenu.getContext(), appThemeDataDarkMode ? com.apps.motwi.R.drawable.transparant_radious_dark_mbp_line : com.apps.motwi.R.drawable.transparant_radious_white_mbp_line);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Color ints are wrapped into a ColorDrawable by convertColorToDrawable before being
            // set as a background. Text views take the int directly through setTextColor.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appbar, androidx.databinding.adapters.Converters.convertColorToDrawable(appbarApp_mainBg));
            // The close icon is set as a background, not as an image source; a null drawable from
            // the lookup would clear it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backImage, backImg_white_black);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.innerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(innerLayApp_bottomBarBg));
            this.inputSearch.setTextColor(inputSearchApp_textColor);
            this.lblAllMsg.setTextColor(lblAllMsgApp_textColor);
            this.lblChat.setTextColor(lblChatApp_gradientTopColor);
            this.lblGroup.setTextColor(lblGroupApp_bottomBarBg);
            this.lblUnread.setTextColor(lblUnreadApp_buttonBgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llGroupMenu, llGrpMenuApp_bg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llMsgMenu, llMsgMenuApp_bg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llRoadFrnd, llRoadFrnd_bg);
            this.noData.setTextColor(noDataApp_buttonTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowFG, rowFG_bg);
            this.tvUserName.setTextColor(tvUserNameApp_gradientRadiusCenterColor);
            this.txtAllmsg.setTextColor(txtAllmsgApp_boxText);
            this.txtCrtFrndGrp.setTextColor(txtCrtGrpApp_bottomViewTextColor);
            this.txtRoadGrp.setTextColor(txtRoadApp_bottomViewTextColor);
            this.txtTitle.setTextColor(txtTitleApp_textWhite_textColor);
            // The divider receives its fixed transparent1 color as a drawable, the same way the
            // app bar and inner layout do.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vieww, androidx.databinding.adapters.Converters.convertColorToDrawable(vieww_lineColor));
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings returns true from construction. The
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
