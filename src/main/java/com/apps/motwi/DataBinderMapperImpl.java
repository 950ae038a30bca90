/*
 * Turns an Android layout resource id plus an inflated view into the matching ViewDataBinding
 * implementation, and answers the reverse lookups the data binding library asks of a mapper.
 * getDataBinder first converts the resource id into a dense local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag is exactly the string recorded for
 * that layout and constructs the binding class. getLayoutId goes the other way, from a tag string
 * back to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a binding
 * variable id into its name through InnerBrLookup. All tables are filled once in static
 * initializers and only read afterwards, so the three tables and the switch cases must be kept in
 * step whenever a layout is added, renamed or removed.
 */
package com.apps.motwi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.databinding.ActivityAcoountverificationOtpBindingImpl;
import com.apps.motwi.databinding.ActivityAlertFilterSearchBindingImpl;
import com.apps.motwi.databinding.ActivityBatteryLevelBindingImpl;
import com.apps.motwi.databinding.ActivityCenterPhoneNumberBindingImpl;
import com.apps.motwi.databinding.ActivityChatMessageListBindingImpl;
import com.apps.motwi.databinding.ActivityChooseVerificationModeBindingImpl;
import com.apps.motwi.databinding.ActivityColorVariantBindingImpl;
import com.apps.motwi.databinding.ActivityConnectToFriendsBindingImpl;
import com.apps.motwi.databinding.ActivityCreateMomentsBindingImpl;
import com.apps.motwi.databinding.ActivityDeiviceSettingBindingImpl;
import com.apps.motwi.databinding.ActivityDeviceConfigurationBindingImpl;
import com.apps.motwi.databinding.ActivityEditProfileBindingImpl;
import com.apps.motwi.databinding.ActivityForgotPasswordBindingImpl;
import com.apps.motwi.databinding.ActivityForwardMessageBindingImpl;
import com.apps.motwi.databinding.ActivityFriendsTrackingBindingImpl;
import com.apps.motwi.databinding.ActivityFullScreenRideBindingImpl;
import com.apps.motwi.databinding.ActivityGetMyMometnsBindingImpl;
import com.apps.motwi.databinding.ActivityGsmsingnalStrengthBindingImpl;
import com.apps.motwi.databinding.ActivityLiveTrackingBindingImpl;
import com.apps.motwi.databinding.ActivityLoginForActivationBindingImpl;
import com.apps.motwi.databinding.ActivityMbpanimationBindingImpl;
import com.apps.motwi.databinding.ActivityMileageSettingsBindingImpl;
import com.apps.motwi.databinding.ActivityMovingAlarmBindingImpl;
import com.apps.motwi.databinding.ActivityNewMessageListBindingImpl;
import com.apps.motwi.databinding.ActivityNewRideStatisticsBindingImpl;
import com.apps.motwi.databinding.ActivityNotificationBindingImpl;
import com.apps.motwi.databinding.ActivityOverSpeedAlarmBindingImpl;
import com.apps.motwi.databinding.ActivityPanicButtonBindingImpl;
import com.apps.motwi.databinding.ActivityProfileBindingImpl;
import com.apps.motwi.databinding.ActivityRidesBindingImpl;
import com.apps.motwi.databinding.ActivityRidesDetails2BindingImpl;
import com.apps.motwi.databinding.ActivityRidesDetailsBindingImpl;
import com.apps.motwi.databinding.ActivitySettingBindingImpl;
import com.apps.motwi.databinding.ActivitySharpTurnAlarmBindingImpl;
import com.apps.motwi.databinding.ActivitySignupBindingImpl;
import com.apps.motwi.databinding.ActivitySimcardChangeAlarmBindingImpl;
import com.apps.motwi.databinding.ActivitySosSettingsBindingImpl;
import com.apps.motwi.databinding.ActivitySosalarmSettingsBindingImpl;
import com.apps.motwi.databinding.ActivitySpeedCheckAlarmBindingImpl;
import com.apps.motwi.databinding.ActivitySplashBindingImpl;
import com.apps.motwi.databinding.ActivityStatasticsBindingImpl;
import com.apps.motwi.databinding.ActivityStatasticsSearchBindingImpl;
import com.apps.motwi.databinding.ActivityTrackVhicleBindingImpl;
import com.apps.motwi.databinding.ActivityUpdateMomentBindingImpl;
import com.apps.motwi.databinding.ActivityUsersMommentsBindingImpl;
import com.apps.motwi.databinding.ActivityVehicleStatusBindingImpl;
import com.apps.motwi.databinding.ActivityVibrationAlarmBindingImpl;
import com.apps.motwi.databinding.CellUserListBindingImpl;
import com.apps.motwi.databinding.ItemCoonecttoFriendsBindingImpl;
import com.apps.motwi.databinding.ItemGroupFriendBindingImpl;
import com.apps.motwi.databinding.ItemTopRecyclerBindingImpl;
import com.apps.motwi.databinding.MyProgressFetchingBindingImpl;
import com.apps.motwi.databinding.RawAlertFilterItemBindingImpl;
import com.apps.motwi.databinding.RawCardDetailsBindingImpl;
import com.apps.motwi.databinding.RawDeviceItemBindingImpl;
import com.apps.motwi.databinding.RawDeviceItemMbpBindingImpl;
import com.apps.motwi.databinding.RawDeviceItemTransferToOwenerBindingImpl;
import com.apps.motwi.databinding.RawDeviceTransferBindingImpl;
import com.apps.motwi.databinding.RawEmergencyContactItemBindingImpl;
import com.apps.motwi.databinding.RawFcmMessageListBindingImpl;
import com.apps.motwi.databinding.RawFriendRequestBindingImpl;
import com.apps.motwi.databinding.RawGalleryBindingImpl;
import com.apps.motwi.databinding.RawGroupLiteItemBindingImpl;
import com.apps.motwi.databinding.RawHomeDeviceItemBindingImpl;
import com.apps.motwi.databinding.RawHomeDeviceItemMbpBindingImpl;
import com.apps.motwi.databinding.RawMediaGroupBindingImpl;
import com.apps.motwi.databinding.RawMergeMediaGroupBindingImpl;
import com.apps.motwi.databinding.RawMomentsPictureItemBindingImpl;
import com.apps.motwi.databinding.RawMyBillingItemBindingImpl;
import com.apps.motwi.databinding.RawMyBillingItemMbpBindingImpl;
import com.apps.motwi.databinding.RawNewMessageListBindingImpl;
import com.apps.motwi.databinding.RawNotificationItemBindingImpl;
import com.apps.motwi.databinding.RawPastVehicleBindingImpl;
import com.apps.motwi.databinding.RawPurchaseHistoryItemBindingImpl;
import com.apps.motwi.databinding.RawRequestedListBindingImpl;
import com.apps.motwi.databinding.RawRideListBindingImpl;
import com.apps.motwi.databinding.RawRideStationBindingImpl;
import com.apps.motwi.databinding.RawRideSubItemsBindingImpl;
import com.apps.motwi.databinding.RawStationMediaBindingImpl;
import com.apps.motwi.databinding.RawTransferRequestBindingImpl;
import com.apps.motwi.databinding.RawTransferRequestInBindingImpl;
import com.apps.motwi.databinding.RowMymomentsItemBindingImpl;
import com.apps.motwi.databinding.RowUsermomentsItemBindingImpl;
import com.apps.motwi.databinding.RowVehicleAlertBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this application's binding layouts; the data binding library consults it, and the
 * mapper returned by collectDependencies, when it needs a binding for a layout id, a layout id for
 * a tag, or a name for a variable id. Returning null or 0 from a lookup means "not a layout of
 * this mapper" rather than an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 84, one per layout and in the same order as the puts below.
   * They must stay distinct and greater than zero, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "unknown layout". For example,
   * activity_acoountverification__otp maps to 1, so its binding is reached through case 1 of the
   * switch.
   */
  private static final int LAYOUT_ACTIVITYACOOUNTVERIFICATIONOTP = 1;

  /**
   * Each further constant is the previous value plus one; inserting a layout in the middle means
   * renumbering the following constants, but only the pairing with the put and the case label
   * matters, not the exact value.
   */
  private static final int LAYOUT_ACTIVITYALERTFILTERSEARCH = 2;

  private static final int LAYOUT_ACTIVITYBATTERYLEVEL = 3;

  private static final int LAYOUT_ACTIVITYCENTERPHONENUMBER = 4;

  private static final int LAYOUT_ACTIVITYCHATMESSAGELIST = 5;

  private static final int LAYOUT_ACTIVITYCHOOSEVERIFICATIONMODE = 6;

  private static final int LAYOUT_ACTIVITYCOLORVARIANT = 7;

  private static final int LAYOUT_ACTIVITYCONNECTTOFRIENDS = 8;

  private static final int LAYOUT_ACTIVITYCREATEMOMENTS = 9;

  private static final int LAYOUT_ACTIVITYDEIVICESETTING = 10;

  private static final int LAYOUT_ACTIVITYDEVICECONFIGURATION = 11;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 12;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYFORWARDMESSAGE = 14;

  private static final int LAYOUT_ACTIVITYFRIENDSTRACKING = 15;

  private static final int LAYOUT_ACTIVITYFULLSCREENRIDE = 16;

  private static final int LAYOUT_ACTIVITYGETMYMOMETNS = 17;

  private static final int LAYOUT_ACTIVITYGSMSINGNALSTRENGTH = 18;

  private static final int LAYOUT_ACTIVITYLIVETRACKING = 19;

  private static final int LAYOUT_ACTIVITYLOGINFORACTIVATION = 20;

  private static final int LAYOUT_ACTIVITYMBPANIMATION = 21;

  private static final int LAYOUT_ACTIVITYMILEAGESETTINGS = 22;

  private static final int LAYOUT_ACTIVITYMOVINGALARM = 23;

  private static final int LAYOUT_ACTIVITYNEWMESSAGELIST = 24;

  private static final int LAYOUT_ACTIVITYNEWRIDESTATISTICS = 25;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 26;

  private static final int LAYOUT_ACTIVITYOVERSPEEDALARM = 27;

  private static final int LAYOUT_ACTIVITYPANICBUTTON = 28;

  private static final int LAYOUT_ACTIVITYPROFILE = 29;

  private static final int LAYOUT_ACTIVITYRIDES = 30;

  /**
   * activity_rides_details and activity_rides_details2 are separate layouts with separate numbers,
   * 31 and 32, and separate binding classes; neither lookup can return one of them for the other.
   */
  private static final int LAYOUT_ACTIVITYRIDESDETAILS = 31;

  /**
   * 32 for the second rides-details layout; its tag check in the switch uses
   * "layout/activity_rides_details2_0", so a view carrying the tag of number 31 fails here with an
   * IllegalArgumentException rather than being bound to the wrong class.
   */
  private static final int LAYOUT_ACTIVITYRIDESDETAILS2 = 32;

  private static final int LAYOUT_ACTIVITYSETTING = 33;

  private static final int LAYOUT_ACTIVITYSHARPTURNALARM = 34;

  private static final int LAYOUT_ACTIVITYSIGNUP = 35;

  private static final int LAYOUT_ACTIVITYSIMCARDCHANGEALARM = 36;

  private static final int LAYOUT_ACTIVITYSOSSETTINGS = 37;

  private static final int LAYOUT_ACTIVITYSOSALARMSETTINGS = 38;

  private static final int LAYOUT_ACTIVITYSPEEDCHECKALARM = 39;

  private static final int LAYOUT_ACTIVITYSPLASH = 40;

  private static final int LAYOUT_ACTIVITYSTATASTICS = 41;

  private static final int LAYOUT_ACTIVITYSTATASTICSSEARCH = 42;

  private static final int LAYOUT_ACTIVITYTRACKVHICLE = 43;

  private static final int LAYOUT_ACTIVITYUPDATEMOMENT = 44;

  private static final int LAYOUT_ACTIVITYUSERSMOMMENTS = 45;

  private static final int LAYOUT_ACTIVITYVEHICLESTATUS = 46;

  private static final int LAYOUT_ACTIVITYVIBRATIONALARM = 47;

  /**
   * From here on the numbers belong to list-item and row layouts rather than screen layouts; they
   * pass through exactly the same lookup, tag check and construction path as the screen layouts.
   */
  private static final int LAYOUT_CELLUSERLIST = 48;

  private static final int LAYOUT_ITEMCOONECTTOFRIENDS = 49;

  private static final int LAYOUT_ITEMGROUPFRIEND = 50;

  private static final int LAYOUT_ITEMTOPRECYCLER = 51;

  /**
   * my_progress_fetching gets number 52 and is handled like every other layout: its binding is
   * only created when the view tag equals "layout/my_progress_fetching_0".
   */
  private static final int LAYOUT_MYPROGRESSFETCHING = 52;

  private static final int LAYOUT_RAWALERTFILTERITEM = 53;

  private static final int LAYOUT_RAWCARDDETAILS = 54;

  /**
   * raw_device_item (55) and raw_device_item_mbp (56) are distinct layouts; the lookup keys on the
   * resource id, so each resource id reaches only its own case.
   */
  private static final int LAYOUT_RAWDEVICEITEM = 55;

  private static final int LAYOUT_RAWDEVICEITEMMBP = 56;

  private static final int LAYOUT_RAWDEVICEITEMTRANSFERTOOWENER = 57;

  private static final int LAYOUT_RAWDEVICETRANSFER = 58;

  private static final int LAYOUT_RAWEMERGENCYCONTACTITEM = 59;

  private static final int LAYOUT_RAWFCMMESSAGELIST = 60;

  private static final int LAYOUT_RAWFRIENDREQUEST = 61;

  private static final int LAYOUT_RAWGALLERY = 62;

  private static final int LAYOUT_RAWGROUPLITEITEM = 63;

  private static final int LAYOUT_RAWHOMEDEVICEITEM = 64;

  private static final int LAYOUT_RAWHOMEDEVICEITEMMBP = 65;

  private static final int LAYOUT_RAWMEDIAGROUP = 66;

  private static final int LAYOUT_RAWMERGEMEDIAGROUP = 67;

  private static final int LAYOUT_RAWMOMENTSPICTUREITEM = 68;

  private static final int LAYOUT_RAWMYBILLINGITEM = 69;

  private static final int LAYOUT_RAWMYBILLINGITEMMBP = 70;

  private static final int LAYOUT_RAWNEWMESSAGELIST = 71;

  private static final int LAYOUT_RAWNOTIFICATIONITEM = 72;

  private static final int LAYOUT_RAWPASTVEHICLE = 73;

  private static final int LAYOUT_RAWPURCHASEHISTORYITEM = 74;

  private static final int LAYOUT_RAWREQUESTEDLIST = 75;

  private static final int LAYOUT_RAWRIDELIST = 76;

  private static final int LAYOUT_RAWRIDESTATION = 77;

  private static final int LAYOUT_RAWRIDESUBITEMS = 78;

  private static final int LAYOUT_RAWSTATIONMEDIA = 79;

  private static final int LAYOUT_RAWTRANSFERREQUEST = 80;

  private static final int LAYOUT_RAWTRANSFERREQUESTIN = 81;

  private static final int LAYOUT_ROWMYMOMENTSITEM = 82;

  private static final int LAYOUT_ROWUSERMOMENTSITEM = 83;

  /**
   * 84 is the highest local number and equals the count of layouts, which is also the initial
   * capacity given to both lookup tables below.
   */
  private static final int LAYOUT_ROWVEHICLEALERT = 84;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above. A SparseIntArray keeps its
   * keys sorted and finds them by binary search, so lookups cost O(log n) without boxing; the
   * capacity of 84 holds every entry without regrowing. Any resource id not put here reads back as
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // Each put pairs one resource id with its local number. A layout that has a case in the switch
    // but no put here is never reached: get returns 0 and getDataBinder returns null for it. A put
    // whose number has no case would likewise fall out of the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acoountverification__otp, LAYOUT_ACTIVITYACOOUNTVERIFICATIONOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_filter_search, LAYOUT_ACTIVITYALERTFILTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_level, LAYOUT_ACTIVITYBATTERYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_center_phone_number, LAYOUT_ACTIVITYCENTERPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message_list, LAYOUT_ACTIVITYCHATMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_verification_mode, LAYOUT_ACTIVITYCHOOSEVERIFICATIONMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_color_variant, LAYOUT_ACTIVITYCOLORVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_to_friends, LAYOUT_ACTIVITYCONNECTTOFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_moments, LAYOUT_ACTIVITYCREATEMOMENTS);
    // activity_deivice_setting and activity_device_configuration are two different resources with
    // numbers 10 and 11; the names are used exactly as they appear in R.layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deivice_setting, LAYOUT_ACTIVITYDEIVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_configuration, LAYOUT_ACTIVITYDEVICECONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward_message, LAYOUT_ACTIVITYFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friends_tracking, LAYOUT_ACTIVITYFRIENDSTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_ride, LAYOUT_ACTIVITYFULLSCREENRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_my_mometns, LAYOUT_ACTIVITYGETMYMOMETNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gsmsingnal_strength, LAYOUT_ACTIVITYGSMSINGNALSTRENGTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_tracking, LAYOUT_ACTIVITYLIVETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_for_activation, LAYOUT_ACTIVITYLOGINFORACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mbpanimation, LAYOUT_ACTIVITYMBPANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mileage_settings, LAYOUT_ACTIVITYMILEAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moving_alarm, LAYOUT_ACTIVITYMOVINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_message_list, LAYOUT_ACTIVITYNEWMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_ride_statistics, LAYOUT_ACTIVITYNEWRIDESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_over_speed_alarm, LAYOUT_ACTIVITYOVERSPEEDALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panic_button, LAYOUT_ACTIVITYPANICBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rides, LAYOUT_ACTIVITYRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rides_details, LAYOUT_ACTIVITYRIDESDETAILS);
    // Keyed by the resource id of activity_rides_details2, not by name; two resources never share
    // an id, so this put cannot overwrite the entry for activity_rides_details one line above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rides_details2, LAYOUT_ACTIVITYRIDESDETAILS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharp_turn_alarm, LAYOUT_ACTIVITYSHARPTURNALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simcard_change_alarm, LAYOUT_ACTIVITYSIMCARDCHANGEALARM);
    // The resource name activity_sos__settings_ is used as it stands, double and trailing
    // underscores included. Its tag in the switch and in InnerLayoutIdLookup is that name plus
    // "_0", giving "layout/activity_sos__settings__0", so any change to the resource name must be
    // copied into both strings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sos__settings_, LAYOUT_ACTIVITYSOSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sosalarm_settings, LAYOUT_ACTIVITYSOSALARMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_check_alarm, LAYOUT_ACTIVITYSPEEDCHECKALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statastics, LAYOUT_ACTIVITYSTATASTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statastics_search, LAYOUT_ACTIVITYSTATASTICSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_vhicle, LAYOUT_ACTIVITYTRACKVHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_moment, LAYOUT_ACTIVITYUPDATEMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_users_momments, LAYOUT_ACTIVITYUSERSMOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_status, LAYOUT_ACTIVITYVEHICLESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vibration_alarm, LAYOUT_ACTIVITYVIBRATIONALARM);
    // The list-row layouts are registered in the same table as the screen layouts; getDataBinder
    // does not distinguish between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_user_list, LAYOUT_CELLUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coonectto_friends, LAYOUT_ITEMCOONECTTOFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_friend, LAYOUT_ITEMGROUPFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_recycler, LAYOUT_ITEMTOPRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_progress_fetching, LAYOUT_MYPROGRESSFETCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_alert_filter_item, LAYOUT_RAWALERTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_card_details, LAYOUT_RAWCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_device_item, LAYOUT_RAWDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_device_item_mbp, LAYOUT_RAWDEVICEITEMMBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_device_item_transfer_to_owener, LAYOUT_RAWDEVICEITEMTRANSFERTOOWENER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_device_transfer, LAYOUT_RAWDEVICETRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_emergency_contact_item, LAYOUT_RAWEMERGENCYCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_fcm_message_list, LAYOUT_RAWFCMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_friend_request, LAYOUT_RAWFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_gallery, LAYOUT_RAWGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_group_lite_item, LAYOUT_RAWGROUPLITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_home_device_item, LAYOUT_RAWHOMEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_home_device_item_mbp, LAYOUT_RAWHOMEDEVICEITEMMBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_media_group, LAYOUT_RAWMEDIAGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_merge_media_group, LAYOUT_RAWMERGEMEDIAGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_moments_picture_item, LAYOUT_RAWMOMENTSPICTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_my_billing_item, LAYOUT_RAWMYBILLINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_my_billing_item_mbp, LAYOUT_RAWMYBILLINGITEMMBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_new_message_list, LAYOUT_RAWNEWMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_notification_item, LAYOUT_RAWNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_past_vehicle, LAYOUT_RAWPASTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_purchase_history_item, LAYOUT_RAWPURCHASEHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_requested_list, LAYOUT_RAWREQUESTEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_ride_list, LAYOUT_RAWRIDELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_ride_station, LAYOUT_RAWRIDESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_ride_sub_items, LAYOUT_RAWRIDESUBITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_station_media, LAYOUT_RAWSTATIONMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_transfer_request, LAYOUT_RAWTRANSFERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_transfer_request_in, LAYOUT_RAWTRANSFERREQUESTIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mymoments_item, LAYOUT_ROWMYMOMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_usermoments_item, LAYOUT_ROWUSERMOMENTSITEM);
    // Last of the 84 puts; the table now covers numbers 1 through 84 with no gaps, matching the 84
    // case labels in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_alert, LAYOUT_ROWVEHICLEALERT);
  }

  /**
   * Creates the binding for a single inflated view. The resource id is first narrowed to a local
   * number; a layout unknown here yields null so that other mappers can be asked. For a known
   * layout the view must carry a tag, and the tag must equal the one recorded for that layout, or
   * an exception is thrown. Example: layoutId R.layout.activity_splash with tag
   * "layout/activity_splash_0" gives local number 40, case 40 matches, and an
   * ActivitySplashBindingImpl is built on that view with the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id outside this mapper's table reads back as 0 here, because SparseIntArray.get
    // with no default returns 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries. Skipping the block for 0 sends unknown layouts
    // straight to the final return null without touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other mappers' layouts are never inspected.
      final Object tag = view.getTag();
      // A known layout with an untagged view is treated as an error, not as a miss. Returning null
      // here would let the caller go on as if the layout were foreign.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default label, but each of the 84 stored numbers has a case, and each
      // case either returns a binding or throws. Control therefore reaches the return null below
      // only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACOOUNTVERIFICATIONOTP: {
          // Calling equals on the literal rather than on the tag means a tag that is not a String,
          // or is a different string, simply fails the comparison. Such a tag goes to the throw
          // instead of causing a ClassCastException. Only the "_0" form of the tag is accepted.
          if ("layout/activity_acoountverification__otp_0".equals(tag)) {
            return new ActivityAcoountverificationOtpBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag, so a mismatch shows both
          // the expected layout and what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_acoountverification__otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTFILTERSEARCH: {
          if ("layout/activity_alert_filter_search_0".equals(tag)) {
            return new ActivityAlertFilterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert_filter_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYLEVEL: {
          if ("layout/activity_battery_level_0".equals(tag)) {
            return new ActivityBatteryLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCENTERPHONENUMBER: {
          if ("layout/activity_center_phone_number_0".equals(tag)) {
            return new ActivityCenterPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_center_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMESSAGELIST: {
          if ("layout/activity_chat_message_list_0".equals(tag)) {
            return new ActivityChatMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEVERIFICATIONMODE: {
          if ("layout/activity_choose_verification_mode_0".equals(tag)) {
            return new ActivityChooseVerificationModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_verification_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORVARIANT: {
          if ("layout/activity_color_variant_0".equals(tag)) {
            return new ActivityColorVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTTOFRIENDS: {
          if ("layout/activity_connect_to_friends_0".equals(tag)) {
            return new ActivityConnectToFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_to_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEMOMENTS: {
          if ("layout/activity_create_moments_0".equals(tag)) {
            return new ActivityCreateMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEIVICESETTING: {
          if ("layout/activity_deivice_setting_0".equals(tag)) {
            return new ActivityDeiviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deivice_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONFIGURATION: {
          if ("layout/activity_device_configuration_0".equals(tag)) {
            return new ActivityDeviceConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWARDMESSAGE: {
          if ("layout/activity_forward_message_0".equals(tag)) {
            return new ActivityForwardMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forward_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDSTRACKING: {
          if ("layout/activity_friends_tracking_0".equals(tag)) {
            return new ActivityFriendsTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENRIDE: {
          if ("layout/activity_full_screen_ride_0".equals(tag)) {
            return new ActivityFullScreenRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETMYMOMETNS: {
          if ("layout/activity_get_my_mometns_0".equals(tag)) {
            return new ActivityGetMyMometnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_my_mometns is invalid. Received: " + tag);
        }
        // The comparison is exact and case-sensitive: "layout/activity_gsmsingnal_strength_0" is
        // matched character for character against the tag, so the literal must follow the resource
        // name exactly as spelled.
        case  LAYOUT_ACTIVITYGSMSINGNALSTRENGTH: {
          if ("layout/activity_gsmsingnal_strength_0".equals(tag)) {
            return new ActivityGsmsingnalStrengthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gsmsingnal_strength is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVETRACKING: {
          if ("layout/activity_live_tracking_0".equals(tag)) {
            return new ActivityLiveTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFORACTIVATION: {
          if ("layout/activity_login_for_activation_0".equals(tag)) {
            return new ActivityLoginForActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_for_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMBPANIMATION: {
          if ("layout/activity_mbpanimation_0".equals(tag)) {
            return new ActivityMbpanimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mbpanimation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMILEAGESETTINGS: {
          if ("layout/activity_mileage_settings_0".equals(tag)) {
            return new ActivityMileageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mileage_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVINGALARM: {
          if ("layout/activity_moving_alarm_0".equals(tag)) {
            return new ActivityMovingAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moving_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMESSAGELIST: {
          if ("layout/activity_new_message_list_0".equals(tag)) {
            return new ActivityNewMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWRIDESTATISTICS: {
          if ("layout/activity_new_ride_statistics_0".equals(tag)) {
            return new ActivityNewRideStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_ride_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERSPEEDALARM: {
          if ("layout/activity_over_speed_alarm_0".equals(tag)) {
            return new ActivityOverSpeedAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_over_speed_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANICBUTTON: {
          if ("layout/activity_panic_button_0".equals(tag)) {
            return new ActivityPanicButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panic_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        // Matching is by whole-string equality, not by prefix. Under resource id activity_rides
        // (local 30), a view tagged "layout/activity_rides_details_0" does not match and throws,
        // even though the tag begins with the same words.
        case  LAYOUT_ACTIVITYRIDES: {
          if ("layout/activity_rides_0".equals(tag)) {
            return new ActivityRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDESDETAILS: {
          if ("layout/activity_rides_details_0".equals(tag)) {
            return new ActivityRidesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rides_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDESDETAILS2: {
          if ("layout/activity_rides_details2_0".equals(tag)) {
            return new ActivityRidesDetails2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rides_details2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARPTURNALARM: {
          if ("layout/activity_sharp_turn_alarm_0".equals(tag)) {
            return new ActivitySharpTurnAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharp_turn_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMCARDCHANGEALARM: {
          if ("layout/activity_simcard_change_alarm_0".equals(tag)) {
            return new ActivitySimcardChangeAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simcard_change_alarm is invalid. Received: " + tag);
        }
        // The expected tag is the resource name activity_sos__settings_ with "_0" appended, which
        // is why it ends in two underscores before the 0. The same literal appears in
        // InnerLayoutIdLookup, and the two must stay identical for getLayoutId and getDataBinder
        // to agree.
        case  LAYOUT_ACTIVITYSOSSETTINGS: {
          if ("layout/activity_sos__settings__0".equals(tag)) {
            return new ActivitySosSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sos__settings_ is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOSALARMSETTINGS: {
          if ("layout/activity_sosalarm_settings_0".equals(tag)) {
            return new ActivitySosalarmSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sosalarm_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDCHECKALARM: {
          if ("layout/activity_speed_check_alarm_0".equals(tag)) {
            return new ActivitySpeedCheckAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_check_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATASTICS: {
          if ("layout/activity_statastics_0".equals(tag)) {
            return new ActivityStatasticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statastics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATASTICSSEARCH: {
          if ("layout/activity_statastics_search_0".equals(tag)) {
            return new ActivityStatasticsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statastics_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACKVHICLE: {
          if ("layout/activity_track_vhicle_0".equals(tag)) {
            return new ActivityTrackVhicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_vhicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEMOMENT: {
          if ("layout/activity_update_moment_0".equals(tag)) {
            return new ActivityUpdateMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSMOMMENTS: {
          if ("layout/activity_users_momments_0".equals(tag)) {
            return new ActivityUsersMommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_users_momments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESTATUS: {
          if ("layout/activity_vehicle_status_0".equals(tag)) {
            return new ActivityVehicleStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIBRATIONALARM: {
          if ("layout/activity_vibration_alarm_0".equals(tag)) {
            return new ActivityVibrationAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vibration_alarm is invalid. Received: " + tag);
        }
        // Row and cell layouts follow the same rule as screen layouts: the binding is constructed
        // directly on the view passed in, and that view must carry the layout's tag.
        case  LAYOUT_CELLUSERLIST: {
          if ("layout/cell_user_list_0".equals(tag)) {
            return new CellUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOONECTTOFRIENDS: {
          if ("layout/item_coonectto_friends_0".equals(tag)) {
            return new ItemCoonecttoFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coonectto_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPFRIEND: {
          if ("layout/item_group_friend_0".equals(tag)) {
            return new ItemGroupFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPRECYCLER: {
          if ("layout/item_top_recycler_0".equals(tag)) {
            return new ItemTopRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPROGRESSFETCHING: {
          if ("layout/my_progress_fetching_0".equals(tag)) {
            return new MyProgressFetchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_progress_fetching is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWALERTFILTERITEM: {
          if ("layout/raw_alert_filter_item_0".equals(tag)) {
            return new RawAlertFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_alert_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWCARDDETAILS: {
          if ("layout/raw_card_details_0".equals(tag)) {
            return new RawCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWDEVICEITEM: {
          if ("layout/raw_device_item_0".equals(tag)) {
            return new RawDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_device_item is invalid. Received: " + tag);
        }
        // Example of a mismatch: resource id raw_device_item (local 55) with a view tagged
        // "layout/raw_device_item_mbp_0" lands in case 55. That tag is not
        // "layout/raw_device_item_0", so case 55 throws rather than quietly building the mbp
        // binding.
        case  LAYOUT_RAWDEVICEITEMMBP: {
          if ("layout/raw_device_item_mbp_0".equals(tag)) {
            return new RawDeviceItemMbpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_device_item_mbp is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWDEVICEITEMTRANSFERTOOWENER: {
          if ("layout/raw_device_item_transfer_to_owener_0".equals(tag)) {
            return new RawDeviceItemTransferToOwenerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_device_item_transfer_to_owener is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWDEVICETRANSFER: {
          if ("layout/raw_device_transfer_0".equals(tag)) {
            return new RawDeviceTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_device_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWEMERGENCYCONTACTITEM: {
          if ("layout/raw_emergency_contact_item_0".equals(tag)) {
            return new RawEmergencyContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_emergency_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWFCMMESSAGELIST: {
          if ("layout/raw_fcm_message_list_0".equals(tag)) {
            return new RawFcmMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_fcm_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWFRIENDREQUEST: {
          if ("layout/raw_friend_request_0".equals(tag)) {
            return new RawFriendRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_friend_request is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWGALLERY: {
          if ("layout/raw_gallery_0".equals(tag)) {
            return new RawGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWGROUPLITEITEM: {
          if ("layout/raw_group_lite_item_0".equals(tag)) {
            return new RawGroupLiteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_group_lite_item is invalid. Received: " + tag);
        }
        // raw_home_device_item and raw_home_device_item_mbp have neighbouring cases 64 and 65;
        // each accepts only its own tag, so the right binding class depends on both the resource
        // id and the tag agreeing.
        case  LAYOUT_RAWHOMEDEVICEITEM: {
          if ("layout/raw_home_device_item_0".equals(tag)) {
            return new RawHomeDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_home_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWHOMEDEVICEITEMMBP: {
          if ("layout/raw_home_device_item_mbp_0".equals(tag)) {
            return new RawHomeDeviceItemMbpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_home_device_item_mbp is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMEDIAGROUP: {
          if ("layout/raw_media_group_0".equals(tag)) {
            return new RawMediaGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_media_group is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMERGEMEDIAGROUP: {
          if ("layout/raw_merge_media_group_0".equals(tag)) {
            return new RawMergeMediaGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_merge_media_group is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMOMENTSPICTUREITEM: {
          if ("layout/raw_moments_picture_item_0".equals(tag)) {
            return new RawMomentsPictureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_moments_picture_item is invalid. Received: " + tag);
        }
        // The billing item layouts, 69 and 70, behave like the device item pair: the layout id
        // chooses the case and the tag must then confirm the same layout.
        case  LAYOUT_RAWMYBILLINGITEM: {
          if ("layout/raw_my_billing_item_0".equals(tag)) {
            return new RawMyBillingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_my_billing_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMYBILLINGITEMMBP: {
          if ("layout/raw_my_billing_item_mbp_0".equals(tag)) {
            return new RawMyBillingItemMbpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_my_billing_item_mbp is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWNEWMESSAGELIST: {
          if ("layout/raw_new_message_list_0".equals(tag)) {
            return new RawNewMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_new_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWNOTIFICATIONITEM: {
          if ("layout/raw_notification_item_0".equals(tag)) {
            return new RawNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWPASTVEHICLE: {
          if ("layout/raw_past_vehicle_0".equals(tag)) {
            return new RawPastVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_past_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWPURCHASEHISTORYITEM: {
          if ("layout/raw_purchase_history_item_0".equals(tag)) {
            return new RawPurchaseHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_purchase_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWREQUESTEDLIST: {
          if ("layout/raw_requested_list_0".equals(tag)) {
            return new RawRequestedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_requested_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWRIDELIST: {
          if ("layout/raw_ride_list_0".equals(tag)) {
            return new RawRideListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_ride_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWRIDESTATION: {
          if ("layout/raw_ride_station_0".equals(tag)) {
            return new RawRideStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_ride_station is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWRIDESUBITEMS: {
          if ("layout/raw_ride_sub_items_0".equals(tag)) {
            return new RawRideSubItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_ride_sub_items is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWSTATIONMEDIA: {
          if ("layout/raw_station_media_0".equals(tag)) {
            return new RawStationMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_station_media is invalid. Received: " + tag);
        }
        // raw_transfer_request (80) and raw_transfer_request_in (81) differ only by a suffix.
        // Exact equality keeps "layout/raw_transfer_request_in_0" from satisfying case 80.
        case  LAYOUT_RAWTRANSFERREQUEST: {
          if ("layout/raw_transfer_request_0".equals(tag)) {
            return new RawTransferRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_transfer_request is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWTRANSFERREQUESTIN: {
          if ("layout/raw_transfer_request_in_0".equals(tag)) {
            return new RawTransferRequestInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_transfer_request_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYMOMENTSITEM: {
          if ("layout/row_mymoments_item_0".equals(tag)) {
            return new RowMymomentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_mymoments_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUSERMOMENTSITEM: {
          if ("layout/row_usermoments_item_0".equals(tag)) {
            return new RowUsermomentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_usermoments_item is invalid. Received: " + tag);
        }
        // Last case, number 84. A layout added later needs a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup; if any one is
        // missing, the layout returns null or 0 from one of the lookups.
        case  LAYOUT_ROWVEHICLEALERT: {
          if ("layout/row_vehicle_alert_0".equals(tag)) {
            return new RowVehicleAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vehicle_alert is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids not in this mapper's table. Null tells the caller that this
    // mapper has no binding for the layout, and it does not signal a failure.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. Unknown layouts and empty input return
   * null, and a known layout whose first view has no tag throws. The switch has no cases, so for
   * every layout in the table a tagged first view also ends at return null; none of the 84 layouts
   * gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any indexing, so a null or zero-length array returns null instead of failing
    // on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as in the single-view overload: unknown resource ids read back as 0 and skip
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the other views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, any local number falls through this switch, and control continues to
      // the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the resource id whose tag string is given,
   * or 0 when the tag is null or not recorded. Example: "layout/activity_profile_0" returns
   * R.layout.activity_profile, while "layout/activity_profile" without the "_0" suffix is not a
   * key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so the holder class is not loaded for that
    // call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so
    // the map is built on demand, once. The lookup is an exact HashMap key match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key gives 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null for an id not in the table.
   * Example: 3 returns "data", while 5 or -1 returns null because SparseArray.get yields null for
   * missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is what first initializes InnerBrLookup, so the name table is built only
    // when a name is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Hands back a fresh list holding one new mapper from the data binding base adapters library.
   * Layout ids that this mapper answers with null or 0 can then be resolved through that mapper.
   * Each call allocates a new list and a new mapper; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Because it is a separate nested class, Java initializes it,
   * and so fills the table, only when sKeys is first read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five ids, 0 through 4, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is "_all", the name the data binding library uses for a change to every property. The
      // variable names then take ids 1 upward.
      sKeys.put(0, "_all");
      // The four variable names are in alphabetical order, and their ids follow that order:
      // activity 1, appThemeData 2, data 3, viewmodel 4.
      sKeys.put(1, "activity");
      sKeys.put(2, "appThemeData");
      sKeys.put(3, "data");
      sKeys.put(4, "viewmodel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId, built lazily by Java class
   * initialization on first access of sKeys. Its keys must be exactly the literals compared in
   * getDataBinder's cases, or the two directions disagree: a tag whose resource id is missing from
   * INTERNAL_LAYOUT_ID_LOOKUP would resolve here, yet get a null binding there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 84 makes HashMap round up to a 128-bucket table with a resize
     * threshold of 96 at the default 0.75 load factor. All 84 entries therefore fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Each key is the resource name prefixed with "layout/" and suffixed with "_0", and maps
      // back to that resource's id. Example: "layout/activity_acoountverification__otp_0" maps to
      // R.layout.activity_acoountverification__otp.
      sKeys.put("layout/activity_acoountverification__otp_0", R.layout.activity_acoountverification__otp);
      sKeys.put("layout/activity_alert_filter_search_0", R.layout.activity_alert_filter_search);
      sKeys.put("layout/activity_battery_level_0", R.layout.activity_battery_level);
      sKeys.put("layout/activity_center_phone_number_0", R.layout.activity_center_phone_number);
      sKeys.put("layout/activity_chat_message_list_0", R.layout.activity_chat_message_list);
      sKeys.put("layout/activity_choose_verification_mode_0", R.layout.activity_choose_verification_mode);
      sKeys.put("layout/activity_color_variant_0", R.layout.activity_color_variant);
      sKeys.put("layout/activity_connect_to_friends_0", R.layout.activity_connect_to_friends);
      sKeys.put("layout/activity_create_moments_0", R.layout.activity_create_moments);
      sKeys.put("layout/activity_deivice_setting_0", R.layout.activity_deivice_setting);
      sKeys.put("layout/activity_device_configuration_0", R.layout.activity_device_configuration);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_forward_message_0", R.layout.activity_forward_message);
      sKeys.put("layout/activity_friends_tracking_0", R.layout.activity_friends_tracking);
      sKeys.put("layout/activity_full_screen_ride_0", R.layout.activity_full_screen_ride);
      sKeys.put("layout/activity_get_my_mometns_0", R.layout.activity_get_my_mometns);
      sKeys.put("layout/activity_gsmsingnal_strength_0", R.layout.activity_gsmsingnal_strength);
      sKeys.put("layout/activity_live_tracking_0", R.layout.activity_live_tracking);
      sKeys.put("layout/activity_login_for_activation_0", R.layout.activity_login_for_activation);
      sKeys.put("layout/activity_mbpanimation_0", R.layout.activity_mbpanimation);
      sKeys.put("layout/activity_mileage_settings_0", R.layout.activity_mileage_settings);
      sKeys.put("layout/activity_moving_alarm_0", R.layout.activity_moving_alarm);
      sKeys.put("layout/activity_new_message_list_0", R.layout.activity_new_message_list);
      sKeys.put("layout/activity_new_ride_statistics_0", R.layout.activity_new_ride_statistics);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_over_speed_alarm_0", R.layout.activity_over_speed_alarm);
      sKeys.put("layout/activity_panic_button_0", R.layout.activity_panic_button);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_rides_0", R.layout.activity_rides);
      sKeys.put("layout/activity_rides_details_0", R.layout.activity_rides_details);
      sKeys.put("layout/activity_rides_details2_0", R.layout.activity_rides_details2);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sharp_turn_alarm_0", R.layout.activity_sharp_turn_alarm);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_simcard_change_alarm_0", R.layout.activity_simcard_change_alarm);
      // Same spelling as the case for local number 37: the resource name activity_sos__settings_
      // plus "_0". The key must stay character-for-character equal to that case's literal.
      sKeys.put("layout/activity_sos__settings__0", R.layout.activity_sos__settings_);
      sKeys.put("layout/activity_sosalarm_settings_0", R.layout.activity_sosalarm_settings);
      sKeys.put("layout/activity_speed_check_alarm_0", R.layout.activity_speed_check_alarm);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_statastics_0", R.layout.activity_statastics);
      sKeys.put("layout/activity_statastics_search_0", R.layout.activity_statastics_search);
      sKeys.put("layout/activity_track_vhicle_0", R.layout.activity_track_vhicle);
      sKeys.put("layout/activity_update_moment_0", R.layout.activity_update_moment);
      sKeys.put("layout/activity_users_momments_0", R.layout.activity_users_momments);
      sKeys.put("layout/activity_vehicle_status_0", R.layout.activity_vehicle_status);
      sKeys.put("layout/activity_vibration_alarm_0", R.layout.activity_vibration_alarm);
      sKeys.put("layout/cell_user_list_0", R.layout.cell_user_list);
      sKeys.put("layout/item_coonectto_friends_0", R.layout.item_coonectto_friends);
      sKeys.put("layout/item_group_friend_0", R.layout.item_group_friend);
      sKeys.put("layout/item_top_recycler_0", R.layout.item_top_recycler);
      sKeys.put("layout/my_progress_fetching_0", R.layout.my_progress_fetching);
      sKeys.put("layout/raw_alert_filter_item_0", R.layout.raw_alert_filter_item);
      sKeys.put("layout/raw_card_details_0", R.layout.raw_card_details);
      // Keys for paired layouts such as raw_device_item and raw_device_item_mbp are separate
      // strings. A lookup for one never returns the other's resource id, because HashMap matches
      // whole keys.
      sKeys.put("layout/raw_device_item_0", R.layout.raw_device_item);
      sKeys.put("layout/raw_device_item_mbp_0", R.layout.raw_device_item_mbp);
      sKeys.put("layout/raw_device_item_transfer_to_owener_0", R.layout.raw_device_item_transfer_to_owener);
      sKeys.put("layout/raw_device_transfer_0", R.layout.raw_device_transfer);
      sKeys.put("layout/raw_emergency_contact_item_0", R.layout.raw_emergency_contact_item);
      sKeys.put("layout/raw_fcm_message_list_0", R.layout.raw_fcm_message_list);
      sKeys.put("layout/raw_friend_request_0", R.layout.raw_friend_request);
      sKeys.put("layout/raw_gallery_0", R.layout.raw_gallery);
      sKeys.put("layout/raw_group_lite_item_0", R.layout.raw_group_lite_item);
      sKeys.put("layout/raw_home_device_item_0", R.layout.raw_home_device_item);
      sKeys.put("layout/raw_home_device_item_mbp_0", R.layout.raw_home_device_item_mbp);
      sKeys.put("layout/raw_media_group_0", R.layout.raw_media_group);
      sKeys.put("layout/raw_merge_media_group_0", R.layout.raw_merge_media_group);
      sKeys.put("layout/raw_moments_picture_item_0", R.layout.raw_moments_picture_item);
      sKeys.put("layout/raw_my_billing_item_0", R.layout.raw_my_billing_item);
      sKeys.put("layout/raw_my_billing_item_mbp_0", R.layout.raw_my_billing_item_mbp);
      sKeys.put("layout/raw_new_message_list_0", R.layout.raw_new_message_list);
      sKeys.put("layout/raw_notification_item_0", R.layout.raw_notification_item);
      sKeys.put("layout/raw_past_vehicle_0", R.layout.raw_past_vehicle);
      sKeys.put("layout/raw_purchase_history_item_0", R.layout.raw_purchase_history_item);
      sKeys.put("layout/raw_requested_list_0", R.layout.raw_requested_list);
      sKeys.put("layout/raw_ride_list_0", R.layout.raw_ride_list);
      sKeys.put("layout/raw_ride_station_0", R.layout.raw_ride_station);
      sKeys.put("layout/raw_ride_sub_items_0", R.layout.raw_ride_sub_items);
      sKeys.put("layout/raw_station_media_0", R.layout.raw_station_media);
      sKeys.put("layout/raw_transfer_request_0", R.layout.raw_transfer_request);
      sKeys.put("layout/raw_transfer_request_in_0", R.layout.raw_transfer_request_in);
      sKeys.put("layout/row_mymoments_item_0", R.layout.row_mymoments_item);
      sKeys.put("layout/row_usermoments_item_0", R.layout.row_usermoments_item);
      // Last of the 84 keys, one for each entry of INTERNAL_LAYOUT_ID_LOOKUP and each case of the
      // single-view getDataBinder.
      sKeys.put("layout/row_vehicle_alert_0", R.layout.row_vehicle_alert);
    }
  }
}
